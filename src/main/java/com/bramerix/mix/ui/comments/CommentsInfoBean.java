/*
 * Holds one row of the comments list as plain fields, each with a getter and setter. getItemType
 * comes from MultiItemEntity, so a multi-item adapter can use itemType to choose the row's layout,
 * and spanSize is kept alongside it. Every other field is filled from outside and read back
 * unchanged, and nothing here checks or converts the values.
 */
package com.bramerix.mix.ui.comments;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One comment on the user's videos, or a reply to one of the user's comments: who wrote it (name,
 * uphoto, vip), on which video (vid, vphoto), the text or the reply, and when.
 * itemType and spanSize are set on the client.
 */
public class CommentsInfoBean implements MultiItemEntity {

    /**
     * Stays zero until setItemType is called, because nothing else here sets it.
     */
    private int itemType;
    private int spanSize;

    private String uid;
    private String name;
    private String uphoto;
    /**
     * Kept as an int rather than a boolean, so it holds whatever number is set.
     */
    private int vip;
    private String vid;
    private String vphoto;
    private String text;
    private String reply;
    /**
     * Kept as the string it was set with; nothing here parses or formats it.
     */
    private String date;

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

    public String getUphoto() {
        return uphoto;
    }

    public void setUphoto(String uphoto) {
        this.uphoto = uphoto;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVphoto() {
        return vphoto;
    }

    public void setVphoto(String vphoto) {
        this.vphoto = vphoto;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Only name, vid and date appear, so log lines stay short and leave out the comment text.
        return "CommentsInfoBean{name=" + name + ", vid=" + vid + ", date=" + date + "}";
    }
}
