package com.bramerix.mix.ui.follower;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One user row of a follower, following or user-search list (the field names are the JSON names).
 * focus is 1 when the signed-in user follows this user. type is the list the row is in (1
 * followers, 2 following); itemType and spanSize are set on the client.
 */
public class FollowerMultiItem implements MultiItemEntity, Serializable {

    private int itemType;
    private int spanSize;
    private int type;

    private String uid;
    private String name;
    private String photo;
    private String describe;
    private int vip;
    private int focus;

    public FollowerMultiItem() {
    }

    public FollowerMultiItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    @Override
    public String toString() {
        return "FollowerMultiItem{uid=" + uid + ", name=" + name + ", focus=" + focus + "}";
    }
}
