/*
 * Holds one search hit's user fields, with a getter and setter for each and no logic.
 */
package com.bramerix.mix.model.search;

/**
 * A user found by a search; focus is 1 when the asking user follows them.
 */
public class SearchUserBean {

    private String uid;
    private String name;
    private String photo;
    /**
     * Free text that stays null until set.
     */
    private String describe;
    private int vip;
    /**
     * focus and vip are primitives, so both read 0 when never set.
     */
    private int focus;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}
