/*
 * Stores a watched video's fields flat in one row, next to the viewer and the visit time, with a
 * getter and setter for each field and no logic.
 */
package com.bramerix.mix.model.history;

/**
 * One row of the local watch history: the video as it was when watched, the viewer's uid and the
 * time of the visit. id is the database key (null until stored).
 */
public class HistoryBean {

    /**
     * The id is a boxed Long so that an unsaved row can hold null, which a primitive long could
     * not.
     */
    private Long id;
    private String uid;
    /**
     * time and timestamp are separate text fields, and nothing here links them or checks their
     * format.
     */
    private String time;
    /**
     * This text field is independent of the numeric id. get_id and set_id keep the underscore in
     * the name.
     */
    private String _id;
    /**
     * from and videofrom are separate strings, and nothing here enforces any link between them.
     */
    private String from;
    private String videofrom;
    private String describe;
    private String category;
    private String timestamp;
    /**
     * Free text: nothing here enforces a unit or format.
     */
    private String video_time;
    /**
     * visit, comment, unlike and shared are ints that read 0 when unset. like is a String, so a
     * like count must be parsed before doing arithmetic with it.
     */
    private int visit;
    private String like;
    private int comment;
    private int unlike;
    private String topid;
    private int shared;
    private String username;
    private String userphoto;
    /**
     * thumbnail, userphoto and url are plain strings that stay null until set, and nothing here
     * checks their form.
     */
    private String thumbnail;
    private String title;
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(String videofrom) {
        this.videofrom = videofrom;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getUnlike() {
        return unlike;
    }

    public void setUnlike(int unlike) {
        this.unlike = unlike;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
