package com.bramerix.mix.ui.home;

/**
 * The tip at the top of a rule dialog: what just happened and the points it earned.
 */
public class DialogTipBean {

    private String msg;
    private int points;

    public DialogTipBean(String msg, int points) {
        this.msg = msg;
        this.points = points;
    }

    public String getMsg() {
        return msg;
    }

    public int getPoints() {
        return points;
    }
}
