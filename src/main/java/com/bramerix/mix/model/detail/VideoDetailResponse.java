package com.bramerix.mix.model.detail;

import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.playvideo.CommentItem;

import java.util.List;

/**
 * The answer for one video's page: the video itself, related videos and a page of comments (with
 * action "comment" only the comments).
 */
public class VideoDetailResponse {

    private int state;
    private String msg;
    private Data data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private MultiItem detail;
        private List<MultiItem> related;
        private List<CommentItem> comment;

        public MultiItem getDetail() {
            return detail;
        }

        public List<MultiItem> getRelated() {
            return related;
        }

        public List<CommentItem> getComment() {
            return comment;
        }
    }
}
