/*
 * Carries a server reply as a numeric state, a message and a CommentsData payload, each set and
 * read through its own accessor pair.
 */
package com.bramerix.mix.ui.comments;

/**
 * One page of comments and replies addressed to the user (data.info).
 */
public class CommentsResponse {

    private int state;
    private String msg;
    private CommentsData data;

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

    public CommentsData getData() {
        return data;
    }

    public void setData(CommentsData data) {
        this.data = data;
    }
}
