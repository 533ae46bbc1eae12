/*
 * Carries the state, the message and a Data block with two MultiItem lists, video and user, each
 * null until set.
 */
package com.bramerix.mix.model.topuser;

import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * One page of a ranking: videos (data.video) or users (data.user, one row per user with uid,
 * name, photo, vip and focus).
 */
public class TopUserResponse {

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

    public static class Data {
        private List<MultiItem> video;
        /**
         * Users are held as MultiItem, the same type as the videos, not as SearchUserBean, so one
         * item type serves both lists.
         */
        private List<MultiItem> user;

        public List<MultiItem> getVideo() {
            return video;
        }

        public void setVideo(List<MultiItem> video) {
            this.video = video;
        }

        public List<MultiItem> getUser() {
            return user;
        }

        public void setUser(List<MultiItem> user) {
            this.user = user;
        }
    }
}
