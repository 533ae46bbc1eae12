package com.bramerix.mix.ui.home;

/**
 * One rule of the points system: what earns points (a string resource), how many, and how many
 * times a day at most (0 = once a day).
 */
public class RuleDialogBean {

    private int nameRes;
    private int points;
    private int maxTimes;

    public RuleDialogBean(int nameRes, int points, int maxTimes) {
        this.nameRes = nameRes;
        this.points = points;
        this.maxTimes = maxTimes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getPoints() {
        return points;
    }

    public int getMaxTimes() {
        return maxTimes;
    }
}
