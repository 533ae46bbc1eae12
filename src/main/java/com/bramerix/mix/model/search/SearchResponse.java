/*
 * Carries the state, the message and a Data block. Data holds a User summary and a video list, and
 * the users it lists are SearchUserBean rows inside User.
 */
package com.bramerix.mix.model.search;

import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * A search answer: the users that match (count and list) and one page of matching videos.
 */
public class SearchResponse {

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
        // Prints only state and msg, leaving out the users and videos.
        return "SearchResponse{state=" + state + ", msg=" + msg + "}";
    }

    public static class Data {
        private User user;
        /**
         * Videos use MultiItem, the same item type that the collection and ranking answers use.
         */
        private List<MultiItem> video;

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
    }

    public static class User {
        /**
         * Stored apart from userlist, so nothing here keeps usercount equal to userlist.size(). It
         * reads 0 when unset.
         */
        private int usercount;
        private List<SearchUserBean> userlist;

        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }

        public List<SearchUserBean> getUserlist() {
            return userlist;
        }

        public void setUserlist(List<SearchUserBean> userlist) {
            this.userlist = userlist;
        }
    }
}
