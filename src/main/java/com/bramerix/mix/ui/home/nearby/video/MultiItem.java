/*
 * Plain mutable holder with getters and setters and no logic. getItemType fulfils
 * BaseQuickAdapter's MultiItemEntity so a multi-type adapter picks a layout per row. Serializable
 * lets a whole row travel in an Intent or Bundle.
 */
package com.bramerix.mix.ui.home.nearby.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a video list: a video as the server sends it (the field names are the JSON names), or
 * a row the screens make themselves (ad slot, history entry, footer, follow card). itemType picks
 * the adapter layout and spanSize the width in a 4-column grid; both are set on the client.
 */
public class MultiItem implements MultiItemEntity, Serializable {

    /**
     * Read by the adapter through getItemType; it is 0 when the no-argument constructor is used
     * and nothing sets it.
     */
    private int itemType;
    /**
     * The number of grid columns the row spans out of 4; it stays 0 unless set by the two-argument
     * constructor or setSpanSize.
     */
    private int spanSize;
    /**
     * Selection state kept only on the client.
     */
    private boolean checked;
    // Local rows: the search-history row id and the page an ad slot belongs to.
    private Long id;
    private int page;

    private String _id;
    private String vid;
    private String uid;
    private String username;
    private String userphoto;
    private int vip;
    private String title;
    private String describe;
    private String url;
    private String thumbnail;
    private String videofrom;
    private String from;
    private String category;
    /**
     * It is null when the server sends no tag list, so check before iterating.
     */
    private List<String> tag;
    private String videotime;
    private String timestamp;
    private String topid;
    private int visit;
    private int comment;
    /**
     * like is a String while the other counters are ints, so read it as text or parse it before
     * doing arithmetic.
     */
    private String like;
    private int unlike;
    private int shared;
    private int islike;
    private int iscollect;
    private int focus;
    // A user row (top users): name and photo of the user.
    private String name;
    private String photo;
    private String time;

    /**
     * Leaves every field at its default, so itemType and spanSize are 0 until set.
     */
    public MultiItem() {
    }

    /**
     * For rows built on the client, where only the layout type and span matter.
     */
    public MultiItem(int itemType, int spanSize) {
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(String videofrom) {
        this.videofrom = videofrom;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getVideotime() {
        return videotime;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public int getUnlike() {
        return unlike;
    }

    public void setUnlike(int unlike) {
        this.unlike = unlike;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Only the type, _id, title and uid are printed, so logs show no other fields.
        return "MultiItem{" + itemType + ", _id=" + _id + ", title=" + title + ", uid=" + uid + "}";
    }
}
