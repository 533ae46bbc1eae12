/*
 * Part of the stub server (test code): likes and comments.
 *   like/?uid=&page=&size=&action=profile
 *       -> {info: [{uid, name, uphoto, vip, vid, vphoto, date}]} likes by others on uid's videos,
 *       newest first
 *   like/?action=video|comment&id=&like=true|false   acts for the token's user (or uid=): likes
 *       or unlikes a video (_id or vid) or a comment; no like= toggles; {focus: 1 liked, 0 not}
 *   comment/?uid=&page=&size=&action=profile
 *       -> {info: [{uid, name, uphoto, vip, vid, vphoto, text | reply, date}]} comments by others
 *       on uid's videos (text) and their replies to uid's comments (reply), newest first
 *   comment/?action=comment&vid=&text=  and  comment/?action=reply&cid=&text=   act for the
 *       token's user (or uid=): a new comment on a video, or a reply to comment cid; {_id}
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeEndpoints {

    private NoticeEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("like", NoticeEndpoints::like);
        server.route("comment", NoticeEndpoints::comment);
    }

    static Object like(Req req) throws Req.Fail {
        String action = req.param("action", "profile");
        if (action.equals("video") || action.equals("comment")) {
            Seed.User user = req.actor();
            String id = action.equals("video") ? req.video("id")._id : req.need("id");
            if (action.equals("comment") && req.store.comment(id) == null) {
                throw new Req.Fail(404, "no comment " + id);
            }
            String like = req.param("like");
            boolean on = like == null ? req.store.like(user.uid, action, id) == null : Boolean.parseBoolean(like);
            return Items.map("focus", req.store.setLike(user.uid, action, id, on) ? 1 : 0);
        }
        Seed.User owner = req.user("uid");
        List<Seed.Like> list = new ArrayList<>();
        Map<Seed.Like, String> times = new HashMap<>();
        for (Seed.Like like : req.store.seed.likes) {
            Seed.Video video = like.target.equals("video") ? req.store.video(like.id) : null;
            if (video != null && video.uid.equals(owner.uid) && !like.uid.equals(owner.uid)) {
                list.add(like);
                times.put(like, like.time);
            }
        }
        List<Map<String, Object>> info = new ArrayList<>();
        for (Seed.Like like : req.page(Store.newestFirst(list, times))) {
            info.add(row(req, like.uid, req.store.video(like.id), like.time));
        }
        return Items.map("info", info);
    }

    static Object comment(Req req) throws Req.Fail {
        String action = req.param("action", "profile");
        if (action.equals("comment")) {
            return Items.map("_id", req.store.addComment(req.actor().uid, req.video("vid")._id, null, req.need("text"))._id);
        }
        if (action.equals("reply")) {
            Seed.Comment parent = req.store.comment(req.need("cid"));
            if (parent == null) {
                throw new Req.Fail(404, "no comment " + req.param("cid"));
            }
            return Items.map("_id", req.store.addComment(req.actor().uid, parent.vid, parent._id, req.need("text"))._id);
        }
        Seed.User owner = req.user("uid");
        List<Seed.Comment> list = new ArrayList<>();
        Map<Seed.Comment, String> times = new HashMap<>();
        for (Seed.Comment comment : req.store.seed.comments) {
            Seed.Comment parent = comment.cid == null ? null : req.store.comment(comment.cid);
            boolean mine = parent == null ? comment.cid == null && req.store.video(comment.vid).uid.equals(owner.uid)
                    : parent.uid.equals(owner.uid);
            if (mine && !comment.uid.equals(owner.uid)) {
                list.add(comment);
                times.put(comment, comment.time);
            }
        }
        List<Map<String, Object>> info = new ArrayList<>();
        for (Seed.Comment comment : req.page(Store.newestFirst(list, times))) {
            Map<String, Object> row = row(req, comment.uid, req.store.video(comment.vid), comment.time);
            row.put(comment.cid == null ? "text" : "reply", comment.text);
            info.add(row);
        }
        return Items.map("info", info);
    }

    /** Who did it, to which video, when. */
    private static Map<String, Object> row(Req req, String uid, Seed.Video video, String time) {
        Seed.User user = req.store.user(uid);
        return Items.map("uid", uid, "name", user.name, "uphoto", req.server.url(user.photo), "vip", user.vip,
                "vid", video._id, "vphoto", req.server.url(video.thumbnail), "date", time);
    }
}
