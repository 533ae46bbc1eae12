/*
 * Nests the counts two levels deep, under data and then info, so a reader must null-check both
 * before reading comment, follow or like.
 */
package com.bramerix.mix.model.points;

/**
 * The points the server counted for a user today: data.info holds the comment, follow and like
 * counts.
 */
public class PointsResponse {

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
        /**
         * Stays null until set.
         */
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    /**
     * Holds three counts only, with no share or upload fields like PointsBean has. All are ints
     * that read 0 when unset. Info is a static nested class next to Data, not inside it.
     */
    public static class Info {
        private int comment;
        private int follow;
        private int like;

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }
}
