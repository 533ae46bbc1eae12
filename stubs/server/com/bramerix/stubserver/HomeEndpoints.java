/*
 * Part of the stub server (test code): the home tabs' feeds.
 *   feed/?[uid=]&page=&size=&action=nearby     -> {video: [...]} everyone's videos, newest first
 *   feed/?uid=&page=&size=&action=following    -> {following: [...] everyone uid follows, newest
 *       follow first, video: [...] a page of their videos, newest first}; uid may come from the token
 *   discover/  -> {topic: [{tid, title, desc, photo}]} the topics
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeEndpoints {

    private HomeEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("feed", HomeEndpoints::feed);
        server.route("discover", HomeEndpoints::discover);
    }

    static Object feed(Req req) throws Req.Fail {
        String action = req.param("action", "nearby");
        if (action.equals("nearby")) {
            Seed.User viewer = req.caller() != null ? req.caller() : req.param("uid") != null ? req.user("uid") : null;
            return Items.map("video", Items.videos(req, req.page(newestFirst(req.store.seed.videos)), viewer));
        }
        if (!action.equals("following")) {
            throw new Req.Fail(400, "bad action");
        }
        Seed.User viewer = req.actor();
        List<Seed.User> people = req.store.followList(viewer.uid, false);
        List<Seed.Video> videos = new ArrayList<>();
        for (Seed.Video video : req.store.seed.videos) {
            if (req.store.follows(viewer.uid, video.uid)) {
                videos.add(video);
            }
        }
        return Items.map("following", Items.users(req, people, viewer),
                "video", Items.videos(req, req.page(newestFirst(videos)), viewer));
    }

    static Object discover(Req req) {
        List<Object> topics = new ArrayList<>();
        for (Seed.Topic topic : req.store.seed.topics) {
            topics.add(Items.map("tid", topic.tid, "title", topic.title, "desc", topic.desc,
                    "photo", req.server.url(topic.photo)));
        }
        return Items.map("topic", topics);
    }

    private static List<Seed.Video> newestFirst(List<Seed.Video> list) {
        Map<Seed.Video, String> times = new HashMap<>();
        for (Seed.Video video : list) {
            times.put(video, video.time);
        }
        return Store.newestFirst(list, times);
    }
}
