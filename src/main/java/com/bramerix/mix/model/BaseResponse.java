package com.bramerix.mix.model;

/**
 * The plain server answer: state 200 means done; data.focus is the new on/off state of a toggle
 * (1 = liked, collected or followed).
 */
public class BaseResponse {

    private int state;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{state=" + state + ", msg=" + msg + "}";
    }

    public static class Data {
        private int focus;

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }
    }
}
