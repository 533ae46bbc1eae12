/*
 * Holds one user's map position as plain fields with getters and setters, and nothing here parses
 * or checks the values.
 */
package com.bramerix.mix.model;

/**
 * A user's last known place on the nearby map; latitude and longitude come as decimal strings.
 */
public class LocationBean {

    private String uid;
    private String name;
    private String photo;
    /**
     * Because these are text, callers must parse them, for example with Double.parseDouble, before
     * using them as numbers. Both stay null until set.
     */
    private String latitude;
    private String longitude;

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
