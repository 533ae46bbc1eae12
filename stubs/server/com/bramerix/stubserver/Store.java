/*
 * Part of the stub server (test code): the seed data held in memory, with the look-ups and
 * changes the endpoints share. Requests run one at a time on it (the server locks it).
 */
package com.bramerix.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {

    public final Seed seed;
    private int nextId = 1000;

    public Store(Seed seed) {
        this.seed = seed;
        if (seed.points == null) {
            seed.points = new HashMap<>();
        }
    }

    /** A fresh store from the seed.json resource. */
    public static Store load() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(StubServer.GSON.fromJson(reader, Seed.class));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Newest first, by the "time" text (yyyy-MM-dd HH:mm:ss sorts as text). */
    public static <T> List<T> newestFirst(List<T> list, final Map<T, String> times) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return times.get(b).compareTo(times.get(a));
            }
        });
        return list;
    }

    public Seed.User user(String uid) {
        for (Seed.User user : seed.users) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    public Seed.User userByName(String name) {
        for (Seed.User user : seed.users) {
            if (!"guest".equals(user.userType) && user.name.equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    /** A video by its _id or its vid. */
    public Seed.Video video(String id) {
        for (Seed.Video video : seed.videos) {
            if (video._id.equals(id) || id.equals(video.vid)) {
                return video;
            }
        }
        return null;
    }

    public Seed.Comment comment(String id) {
        for (Seed.Comment comment : seed.comments) {
            if (comment._id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** A user's videos, newest first. */
    public List<Seed.Video> videosOf(String uid) {
        List<Seed.Video> list = new ArrayList<>();
        Map<Seed.Video, String> times = new HashMap<>();
        for (Seed.Video video : seed.videos) {
            if (video.uid.equals(uid)) {
                list.add(video);
                times.put(video, video.time);
            }
        }
        return newestFirst(list, times);
    }

    public boolean follows(String uid, String fuid) {
        for (Seed.Follow follow : seed.follows) {
            if (follow.uid.equals(uid) && follow.fuid.equals(fuid)) {
                return true;
            }
        }
        return false;
    }

    /** The users who follow uid (followers = true) or whom uid follows, newest first. */
    public List<Seed.User> followList(String uid, boolean followers) {
        List<Seed.Follow> list = new ArrayList<>();
        Map<Seed.Follow, String> times = new HashMap<>();
        for (Seed.Follow follow : seed.follows) {
            if ((followers ? follow.fuid : follow.uid).equals(uid)) {
                list.add(follow);
                times.put(follow, follow.time);
            }
        }
        List<Seed.User> users = new ArrayList<>();
        for (Seed.Follow follow : newestFirst(list, times)) {
            users.add(user(followers ? follow.uid : follow.fuid));
        }
        return users;
    }

    /** Makes uid follow fuid or stop following; returns the new state. */
    public boolean toggleFollow(String uid, String fuid) {
        for (Iterator<Seed.Follow> it = seed.follows.iterator(); it.hasNext(); ) {
            Seed.Follow follow = it.next();
            if (follow.uid.equals(uid) && follow.fuid.equals(fuid)) {
                it.remove();
                return false;
            }
        }
        Seed.Follow follow = new Seed.Follow();
        follow.uid = uid;
        follow.fuid = fuid;
        follow.time = now();
        seed.follows.add(follow);
        points(uid, today()).follow++;
        return true;
    }

    public Seed.Like like(String uid, String target, String id) {
        for (Seed.Like like : seed.likes) {
            if (like.uid.equals(uid) && like.target.equals(target) && like.id.equals(id)) {
                return like;
            }
        }
        return null;
    }

    public int likeCount(String target, String id) {
        int count = 0;
        for (Seed.Like like : seed.likes) {
            if (like.target.equals(target) && like.id.equals(id)) {
                count++;
            }
        }
        return count;
    }

    /** Sets uid's like of a video or comment; returns the new state. */
    public boolean setLike(String uid, String target, String id, boolean on) {
        Seed.Like like = like(uid, target, id);
        if (on && like == null) {
            like = new Seed.Like();
            like.uid = uid;
            like.target = target;
            like.id = id;
            like.time = now();
            seed.likes.add(like);
            points(uid, today()).like++;
        } else if (!on && like != null) {
            seed.likes.remove(like);
        }
        return on;
    }

    public boolean collected(String uid, String vid) {
        for (Seed.Collect collect : seed.collections) {
            if (collect.uid.equals(uid) && collect.vid.equals(vid)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a video to uid's collection or takes it out; returns the new state. */
    public boolean toggleCollect(String uid, String vid) {
        for (Iterator<Seed.Collect> it = seed.collections.iterator(); it.hasNext(); ) {
            Seed.Collect collect = it.next();
            if (collect.uid.equals(uid) && collect.vid.equals(vid)) {
                it.remove();
                return false;
            }
        }
        Seed.Collect collect = new Seed.Collect();
        collect.uid = uid;
        collect.vid = vid;
        collect.time = now();
        seed.collections.add(collect);
        return true;
    }

    public int commentCount(String vid) {
        int count = 0;
        for (Seed.Comment comment : seed.comments) {
            if (comment.vid.equals(vid)) {
                count++;
            }
        }
        return count;
    }

    /** A new comment on video vid, or (cid not null) a reply to comment cid. */
    public Seed.Comment addComment(String uid, String vid, String cid, String text) {
        Seed.Comment comment = new Seed.Comment();
        comment._id = newId("c");
        comment.uid = uid;
        comment.vid = vid;
        comment.cid = cid;
        comment.text = text;
        comment.time = now();
        seed.comments.add(comment);
        points(uid, today()).comment++;
        return comment;
    }

    /** Deletes a video with its comments, likes and collection entries. */
    public void deleteVideo(Seed.Video video) {
        seed.videos.remove(video);
        for (Iterator<Seed.Comment> it = seed.comments.iterator(); it.hasNext(); ) {
            if (it.next().vid.equals(video._id)) {
                it.remove();
            }
        }
        for (Iterator<Seed.Like> it = seed.likes.iterator(); it.hasNext(); ) {
            Seed.Like like = it.next();
            if (like.target.equals("video") && like.id.equals(video._id)) {
                it.remove();
            }
        }
        for (Iterator<Seed.Collect> it = seed.collections.iterator(); it.hasNext(); ) {
            if (it.next().vid.equals(video._id)) {
                it.remove();
            }
        }
    }

    /** uid's points record for a day, made when missing. */
    public Seed.Points points(String uid, String day) {
        Map<String, Seed.Points> days = seed.points.get(uid);
        if (days == null) {
            days = new HashMap<>();
            seed.points.put(uid, days);
        }
        Seed.Points points = days.get(day);
        if (points == null) {
            points = new Seed.Points();
            days.put(day, points);
        }
        return points;
    }
}
