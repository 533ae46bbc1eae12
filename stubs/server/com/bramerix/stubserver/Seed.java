/*
 * Part of the stub server (test code): the shape of seed.json, which is also the server's live
 * state. Ids: users "u1".., videos "_id" "v1".. (and "vid" "vid1"..), comments "c1"..
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Seed {

    public List<User> users = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Like> likes = new ArrayList<>();
    public List<Collect> collections = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<String> categories = new ArrayList<>();
    /** uid -> day (yyyy-MM-dd) -> that day's points. */
    public Map<String, Map<String, Points>> points;
    public Holiday holiday;

    public static class User {
        public String uid;
        public String name;
        public String photo;
        public String describe;
        public String userType;
        public int vip;
        public String latitude;
        public String longitude;
        public List<String> interests = new ArrayList<>();
    }

    public static class Video {
        public String _id;
        public String vid;
        public String uid;
        public String title;
        public String describe;
        public String category;
        public List<String> tag = new ArrayList<>();
        public String url;
        /** For a video hosted elsewhere (url not a media/ path): the file its streams serve. */
        public String file;
        public String thumbnail;
        public String videofrom;
        public String videotime;
        public String time;
        public String topid;
        public int visit;
        public int shared;
        public int unlike;
    }

    /** A comment on a video, or (cid set) a reply to comment cid. */
    public static class Comment {
        public String _id;
        public String vid;
        public String uid;
        public String cid;
        public String text;
        public String time;
    }

    /** target "video" or "comment"; id is the video's _id or the comment's _id. */
    public static class Like {
        public String uid;
        public String target;
        public String id;
        public String time;
    }

    public static class Collect {
        public String uid;
        public String vid;
        public String time;
    }

    /** uid follows fuid. */
    public static class Follow {
        public String uid;
        public String fuid;
        public String time;
    }

    /** A video reported (type "report") or marked not wanted ("annoy"). */
    public static class Report {
        public String vid;
        public String uid;
        public String type;
        public String time;
    }

    public static class Topic {
        public int tid;
        public String title;
        public String desc;
        public String photo;
    }

    public static class Points {
        public int comment;
        public int follow;
        public int like;
        public int score;
    }

    public static class Holiday {
        public boolean flag;
        public boolean show;
        public String cap;
        public String left;
        public String right;
    }
}
