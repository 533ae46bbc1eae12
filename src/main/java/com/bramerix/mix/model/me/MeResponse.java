/*
 * Carries the state, the message and a Data block for profile screens. Data holds a follow state,
 * a User card and three lists. Each part is a separate field and stays null or 0 until set, so
 * callers must check whichever part they read.
 */
package com.bramerix.mix.model.me;

import com.bramerix.mix.ui.follower.FollowerMultiItem;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The profile answer: a user's card (user), one page of the lists asked for (video, follower,
 * following), and after a follow click the new state (focus: 1 = now following).
 */
public class MeResponse {

    private int state;
    private String msg;
    private Data data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Logs only state and msg, leaving out the Data block and its lists.
        return "MeResponse{state=" + state + ", msg=" + msg + "}";
    }

    public static class Data {
        /**
         * This is a primitive, so it reads 0 when never set, and a missing value cannot be told
         * apart from a real 0.
         */
        private int focus;
        private User user;
        /**
         * This list is null until set, so check it before reading a page of videos.
         */
        private List<MultiItem> video;
        /**
         * follower and following share the FollowerMultiItem type, so the same item code can show
         * either list.
         */
        private List<FollowerMultiItem> follower;
        private List<FollowerMultiItem> following;

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public List<MultiItem> getVideo() {
            return video;
        }

        public void setVideo(List<MultiItem> video) {
            this.video = video;
        }

        public List<FollowerMultiItem> getFollower() {
            return follower;
        }

        public void setFollower(List<FollowerMultiItem> follower) {
            this.follower = follower;
        }

        public List<FollowerMultiItem> getFollowing() {
            return following;
        }

        public void setFollowing(List<FollowerMultiItem> following) {
            this.following = following;
        }
    }

    /**
     * A user's card: counts of videos, followers and following; focus 1 when the asking user
     * follows this one.
     */
    public static class User {
        private String uid;
        private String name;
        private String description;
        private String photo;
        /**
         * vip is stored as an int and reads 0 until set.
         */
        private int vip;
        /**
         * Here video, followers and following are counts (ints). In Data, video, follower and
         * following are lists, so the names match but the types differ.
         */
        private int video;
        private int followers;
        private int following;
        /**
         * This is separate from Data.focus. Both are primitives that default to 0 and are stored
         * independently.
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public int getFollowers() {
            return followers;
        }

        public void setFollowers(int followers) {
            this.followers = followers;
        }

        public int getFollowing() {
            return following;
        }

        public void setFollowing(int following) {
            this.following = following;
        }

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }
    }
}
