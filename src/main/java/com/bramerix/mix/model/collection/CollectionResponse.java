/*
 * Carries a state, a message and a nested Data block holding the video list, with getters, setters
 * and a toString for logging.
 */
package com.bramerix.mix.model.collection;

import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * One page of the user's collected videos (data.video).
 */
public class CollectionResponse {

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
        // If the data block is missing, this prints video=null instead of failing. Otherwise it
        // prints the list itself, including its items.
        return "CollectionResponse{state=" + state + ", video=" + (data == null ? null : data.video) + "}";
    }

    public static class Data {
        private List<MultiItem> video;

        public List<MultiItem> getVideo() {
            return video;
        }

        public void setVideo(List<MultiItem> video) {
            this.video = video;
        }
    }
}
