/*
 * Holds the parsed Discover reply: getData().getTopic() gives the list DiscoverFragment turns into
 * rows, and each Topic's tid, title, desc and photo are read through its getters.
 */
package com.bramerix.mix.ui.home.discover;

import java.util.List;

/**
 * The Discover tab's answer: the topics, each with what TopicActivity is started with.
 */
public class DiscoverResponse {

    private int state;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Topic> topic;

        public List<Topic> getTopic() {
            return topic;
        }
    }

    public static class Topic {
        /**
         * Passed to TopicActivity as the int extra "tid".
         */
        private int tid;
        private String title;
        private String desc;
        private String photo;

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
