package com.bramerix.mix.ui.edit;

/**
 * The server's answer to a picture upload: the stored picture in data.info.
 */
public class GetPictureResponse {

    private int state;
    private String msg;
    private GetPictureData data;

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

    public GetPictureData getData() {
        return data;
    }

    public void setData(GetPictureData data) {
        this.data = data;
    }
}
