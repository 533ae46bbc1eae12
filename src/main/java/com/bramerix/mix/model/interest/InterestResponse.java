package com.bramerix.mix.model.interest;

/**
 * The answer to saving a user's interests; only its arrival is used.
 */
public class InterestResponse {

    private int state;
    private String msg;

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

    @Override
    public String toString() {
        return "InterestResponse{state=" + state + ", msg=" + msg + "}";
    }
}
