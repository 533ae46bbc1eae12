package com.bramerix.mix.model.login;

/**
 * The server's answer to a sign-in: the uid and token it issues, the user type ("user" or
 * "guest"), the photo URL, and whether this user still has to pick interests (first).
 */
public class LoginResponse {

    private int state;
    private Data data;

    public int getState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String uid;
        private String token;
        private String userType;
        private String photo;
        private boolean first;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUserType() {
            return userType;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isFirst() {
            return first;
        }
    }
}
