/*
 * Envelope of the likes request: a numeric state, a message and the data payload.
 */
package com.bramerix.mix.ui.likes;

/**
 * One page of likes on the user's videos (data.info).
 */
public class LikesResponse {

    /**
     * It is stored as received; nothing here interprets it.
     */
    private int state;
    private String msg;
    /**
     * It is null when the response carries no data, so check before reading data.info.
     */
    private LikesData data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LikesData getData() {
        return data;
    }

    public void setData(LikesData data) {
        this.data = data;
    }
}
