/*
 * Part of the stub server (test code): video feeds and one video's page.
 *   topic/?tid=&page=&size=            -> {video: [...]} the topic's videos, newest first
 *   category/?category=Fun&page=&size= -> {video: [...]} the category's videos, newest first
 *   nearby/?lat=&lng=&zoom=&page=&size=&action=location
 *       -> {location: [{uid, name, photo, latitude, longitude}], video: [...]} the users within
 *       the map's reach (about 2 screen widths at that zoom) and a page of their videos
 *   video/?vid=&page=&size=&action=all  -> {detail: video, related: [...] (same category, up to
 *       size), comment: [...]}; action=comment -> {comment: [...]} one page of the video's
 *       comments and replies, newest first: {_id, uid, name, photo, text, like, focus (the
 *       viewer likes it), time, cid (replies: the comment answered), toname}
 *   video/?vid=&action=visit|shared  -> counts one more play or share
 *   video/?vid=&action=report|annoy[&uid=]  -> keeps the report with the uid sent (the app
 *       sends the uploader's)
 * vid is a video's _id or vid; the viewer is the token's user.
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedEndpoints {

    private FeedEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("topic", FeedEndpoints::topic);
        server.route("category", FeedEndpoints::category);
        server.route("nearby", FeedEndpoints::nearby);
        server.route("video", FeedEndpoints::video);
    }

    static Object topic(Req req) throws Req.Fail {
        String tid = req.need("tid");
        List<Seed.Video> list = new ArrayList<>();
        for (Seed.Video video : req.store.seed.videos) {
            if (tid.equals(video.topid)) {
                list.add(video);
            }
        }
        return Items.map("video", Items.videos(req, req.page(newestFirst(list)), req.caller()));
    }

    static Object category(Req req) throws Req.Fail {
        String category = req.need("category");
        List<Seed.Video> list = new ArrayList<>();
        for (Seed.Video video : req.store.seed.videos) {
            if (category.equalsIgnoreCase(video.category)) {
                list.add(video);
            }
        }
        return Items.map("video", Items.videos(req, req.page(newestFirst(list)), req.caller()));
    }

    static Object nearby(Req req) throws Req.Fail {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.need("lat"));
            lng = Double.parseDouble(req.need("lng"));
        } catch (NumberFormatException e) {
            throw new Req.Fail(400, "bad lat/lng");
        }
        double reach = 720 / Math.pow(2, req.intParam("zoom", 15));
        List<Map<String, Object>> location = new ArrayList<>();
        List<Seed.Video> videos = new ArrayList<>();
        for (Seed.User user : req.store.seed.users) {
            if (user.latitude != null && Math.abs(Double.parseDouble(user.latitude) - lat) <= reach
                    && Math.abs(Double.parseDouble(user.longitude) - lng) <= reach) {
                location.add(Items.map("uid", user.uid, "name", user.name, "photo", req.server.url(user.photo),
                        "latitude", user.latitude, "longitude", user.longitude));
                videos.addAll(req.store.videosOf(user.uid));
            }
        }
        return Items.map("location", location, "video", Items.videos(req, req.page(newestFirst(videos)), req.caller()));
    }

    static Object video(Req req) throws Req.Fail {
        Seed.Video video = req.video("vid");
        Seed.User viewer = req.caller();
        switch (req.param("action", "all")) {
            case "all":
                List<Seed.Video> related = new ArrayList<>();
                for (Seed.Video other : req.store.seed.videos) {
                    if (other != video && other.category.equals(video.category)
                            && related.size() < req.intParam("size", 10)) {
                        related.add(other);
                    }
                }
                return Items.map("detail", Items.video(req, video, viewer), "related", Items.videos(req, related, viewer),
                        "comment", comments(req, video, viewer));
            case "comment":
                return Items.map("comment", comments(req, video, viewer));
            case "visit":
                video.visit++;
                return null;
            case "shared":
                video.shared++;
                return null;
            case "report":
            case "annoy":
                Seed.Report report = new Seed.Report();
                report.vid = video._id;
                report.uid = req.param("uid");
                report.type = req.param("action");
                report.time = Store.now();
                req.store.seed.reports.add(report);
                return null;
            default:
                throw new Req.Fail(400, "bad action");
        }
    }

    private static List<Map<String, Object>> comments(Req req, Seed.Video video, Seed.User viewer) throws Req.Fail {
        Map<Seed.Comment, String> times = new HashMap<>();
        List<Seed.Comment> list = new ArrayList<>();
        for (Seed.Comment comment : req.store.seed.comments) {
            if (comment.vid.equals(video._id)) {
                list.add(comment);
                times.put(comment, comment.time);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Seed.Comment comment : req.page(Store.newestFirst(list, times))) {
            Seed.User user = req.store.user(comment.uid);
            Seed.Comment parent = comment.cid == null ? null : req.store.comment(comment.cid);
            items.add(Items.map("_id", comment._id, "uid", user.uid, "name", user.name, "photo", req.server.url(user.photo),
                    "text", comment.text, "like", String.valueOf(req.store.likeCount("comment", comment._id)),
                    "focus", viewer != null && req.store.like(viewer.uid, "comment", comment._id) != null ? 1 : 0,
                    "time", comment.time, "cid", comment.cid,
                    "toname", parent == null ? null : req.store.user(parent.uid).name));
        }
        return items;
    }

    private static List<Seed.Video> newestFirst(List<Seed.Video> list) {
        Map<Seed.Video, String> times = new HashMap<>();
        for (Seed.Video video : list) {
            times.put(video, video.time);
        }
        return Store.newestFirst(list, times);
    }
}
