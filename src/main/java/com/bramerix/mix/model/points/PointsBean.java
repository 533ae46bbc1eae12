/*
 * Stores one day's points state as plain fields. It holds a sign-in flag plus five kinds of
 * reward: comment, follow, like, share and upload. Each kind has a max field and a current field,
 * and no logic here ties a pair together.
 */
package com.bramerix.mix.model.points;

/**
 * One user's points record for one day (time is "yyyy-MM-dd"): whether the daily sign-in was
 * rewarded, the daily caps and how many of each reward were given that day.
 */
public class PointsBean {

    private String uid;
    /**
     * This is text, and nothing here checks its format.
     */
    private String time;
    /**
     * The getter is named getSign_in, not isSign_in, to match the field. It reads false until set.
     */
    private boolean sign_in;
    /**
     * Each max field pairs with the current field of the same kind, for example maxLikeNum with
     * currentLikeNum. With a cap of 5 and a count of 3, the difference is 2.
     */
    private int maxCommentNum;
    private int maxFollowNum;
    private int maxLikeNum;
    private int maxShareNum;
    private int maxUploadNum;
    /**
     * Setters store any int, so nothing here keeps a current count between zero and its max.
     */
    private int currentCommentNum;
    private int currentFollowNum;
    private int currentLikeNum;
    private int currentShareNum;
    private int currentUploadNum;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getSign_in() {
        return sign_in;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public int getMaxCommentNum() {
        return maxCommentNum;
    }

    public void setMaxCommentNum(int maxCommentNum) {
        this.maxCommentNum = maxCommentNum;
    }

    public int getMaxFollowNum() {
        return maxFollowNum;
    }

    public void setMaxFollowNum(int maxFollowNum) {
        this.maxFollowNum = maxFollowNum;
    }

    public int getMaxLikeNum() {
        return maxLikeNum;
    }

    public void setMaxLikeNum(int maxLikeNum) {
        this.maxLikeNum = maxLikeNum;
    }

    public int getMaxShareNum() {
        return maxShareNum;
    }

    public void setMaxShareNum(int maxShareNum) {
        this.maxShareNum = maxShareNum;
    }

    public int getMaxUploadNum() {
        return maxUploadNum;
    }

    public void setMaxUploadNum(int maxUploadNum) {
        this.maxUploadNum = maxUploadNum;
    }

    public int getCurrentCommentNum() {
        return currentCommentNum;
    }

    public void setCurrentCommentNum(int currentCommentNum) {
        this.currentCommentNum = currentCommentNum;
    }

    public int getCurrentFollowNum() {
        return currentFollowNum;
    }

    public void setCurrentFollowNum(int currentFollowNum) {
        this.currentFollowNum = currentFollowNum;
    }

    public int getCurrentLikeNum() {
        return currentLikeNum;
    }

    public void setCurrentLikeNum(int currentLikeNum) {
        this.currentLikeNum = currentLikeNum;
    }

    public int getCurrentShareNum() {
        return currentShareNum;
    }

    public void setCurrentShareNum(int currentShareNum) {
        this.currentShareNum = currentShareNum;
    }

    public int getCurrentUploadNum() {
        return currentUploadNum;
    }

    public void setCurrentUploadNum(int currentUploadNum) {
        this.currentUploadNum = currentUploadNum;
    }
}
