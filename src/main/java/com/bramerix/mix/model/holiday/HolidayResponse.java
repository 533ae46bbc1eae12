/*
 * Wraps the state and message around a Data block, which holds two switches and a nested Img with
 * three image strings.
 */
package com.bramerix.mix.model.holiday;

/**
 * The holiday theme: flag tells whether one is on, show whether to show its dialog, img the
 * cap, left and right image URLs.
 */
public class HolidayResponse {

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
         * flag and show are primitives, so they read false when never set. They are independent,
         * and nothing here requires show to imply flag.
         */
        private boolean flag;
        private boolean show;
        /**
         * Stays null until set, so callers must check getImg() before calling getCap, getLeft or
         * getRight.
         */
        private Img img;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public Img getImg() {
            return img;
        }

        public void setImg(Img img) {
            this.img = img;
        }
    }

    /**
     * Because Img is static, it can be built without a HolidayResponse. Its three strings are
     * stored as given, with no checks.
     */
    public static class Img {
        private String cap;
        private String left;
        private String right;

        public String getCap() {
            return cap;
        }

        public void setCap(String cap) {
            this.cap = cap;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
