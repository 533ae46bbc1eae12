/*
 * Plain bean for one like, filled from the server's fields, with itemType and spanSize added for a
 * multi-type adapter. getItemType fulfils MultiItemEntity so the adapter picks each row's layout.
 */
package com.bramerix.mix.ui.likes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One like on the user's videos: who liked (name, uphoto, vip), which video (vid, vphoto) and
 * when (date). itemType and spanSize are set on the client.
 */
public class LikesInfoBean implements MultiItemEntity {

    /**
     * It is 0 until the client sets it, so it picks the layout registered for type 0.
     */
    private int itemType;
    /**
     * The column span is set on the client, never read from the server.
     */
    private int spanSize;

    private String uid;
    private String name;
    private String uphoto;
    /**
     * Kept as an int as the server sends it.
     */
    private int vip;
    private String vid;
    private String vphoto;
    /**
     * A string exactly as received; it is not parsed.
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Only the name, vid and date are printed.
        return "LikesInfoBean{name=" + name + ", vid=" + vid + ", date=" + date + "}";
    }
}
