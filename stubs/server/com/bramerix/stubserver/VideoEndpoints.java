/*
 * Part of the stub server (test code): rankings, deleting, collecting and searching videos.
 *   toprank/?[uid=]&page=&size=&action=video|user
 *       video -> {video: [...]} most visited first (only uid's videos when uid is given);
 *       user -> {user: [...]} user rows, most followed first
 *   deletevideo/?uid=&vid=   -> deletes uid's video (vid = its _id or vid); 403 if not uid's
 *   collect/?page=&size=&type=profile|collect&vid=   acts for the token's user (or uid=)
 *       profile -> {video: [...]} the collection, newest first; collect -> adds or removes vid,
 *       {focus: 1 now collected, 0 not}
 *   search/?page=&size=&action=all|user|video&words=
 *       -> {user: {usercount, userlist: [...]}, video: [...]}; words match user names, and video
 *       titles, descriptions, categories, tags and uploader names (any case). all: the first
 *       page of users (size) and a page of videos; user: a page of users only; video: videos only
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoEndpoints {

    private VideoEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("toprank", VideoEndpoints::toprank);
        server.route("deletevideo", VideoEndpoints::deletevideo);
        server.route("collect", VideoEndpoints::collect);
        server.route("search", VideoEndpoints::search);
    }

    static Object toprank(Req req) throws Req.Fail {
        final Store store = req.store;
        if ("user".equals(req.param("action", "video"))) {
            List<Seed.User> users = new ArrayList<>();
            for (Seed.User user : store.seed.users) {
                if (!"guest".equals(user.userType)) {
                    users.add(user);
                }
            }
            Collections.sort(users, new Comparator<Seed.User>() {
                @Override
                public int compare(Seed.User a, Seed.User b) {
                    return store.followList(b.uid, true).size() - store.followList(a.uid, true).size();
                }
            });
            return Items.map("user", Items.users(req, req.page(users), req.caller()));
        }
        List<Seed.Video> videos = req.param("uid") == null ? new ArrayList<>(store.seed.videos)
                : store.videosOf(req.user("uid").uid);
        Collections.sort(videos, new Comparator<Seed.Video>() {
            @Override
            public int compare(Seed.Video a, Seed.Video b) {
                return b.visit - a.visit;
            }
        });
        return Items.map("video", Items.videos(req, req.page(videos), req.caller()));
    }

    static Object deletevideo(Req req) throws Req.Fail {
        Seed.User user = req.user("uid");
        Seed.Video video = req.video("vid");
        if (!video.uid.equals(user.uid)) {
            throw new Req.Fail(403, "not your video");
        }
        req.store.deleteVideo(video);
        return null;
    }

    static Object collect(Req req) throws Req.Fail {
        Seed.User user = req.actor();
        if ("collect".equals(req.param("type", "profile"))) {
            return Items.map("focus", req.store.toggleCollect(user.uid, req.video("vid")._id) ? 1 : 0);
        }
        List<Seed.Collect> list = new ArrayList<>();
        Map<Seed.Collect, String> times = new HashMap<>();
        for (Seed.Collect collect : req.store.seed.collections) {
            if (collect.uid.equals(user.uid)) {
                list.add(collect);
                times.put(collect, collect.time);
            }
        }
        List<Seed.Video> videos = new ArrayList<>();
        for (Seed.Collect collect : req.page(Store.newestFirst(list, times))) {
            videos.add(req.store.video(collect.vid));
        }
        return Items.map("video", Items.videos(req, videos, user));
    }

    static Object search(Req req) throws Req.Fail {
        String words = req.param("words", "").toLowerCase();
        String action = req.param("action", "all");
        List<Seed.User> users = new ArrayList<>();
        for (Seed.User user : req.store.seed.users) {
            if (!"guest".equals(user.userType) && user.name.toLowerCase().contains(words)) {
                users.add(user);
            }
        }
        List<Seed.Video> videos = new ArrayList<>();
        for (Seed.Video video : req.store.seed.videos) {
            String text = video.title + " " + video.describe + " " + video.category + " " + video.tag + " "
                    + req.store.user(video.uid).name;
            if (text.toLowerCase().contains(words)) {
                videos.add(video);
            }
        }
        Seed.User viewer = req.caller();
        List<Seed.User> userPage = action.equals("user") ? req.page(users)
                : action.equals("all") ? users.subList(0, Math.min(users.size(), req.intParam("size", 10)))
                : new ArrayList<Seed.User>();
        List<Seed.Video> videoPage = action.equals("user") ? new ArrayList<Seed.Video>() : req.page(videos);
        return Items.map("user", Items.map("usercount", action.equals("video") ? 0 : users.size(),
                "userlist", Items.users(req, userPage, viewer)), "video", Items.videos(req, videoPage, viewer));
    }
}
