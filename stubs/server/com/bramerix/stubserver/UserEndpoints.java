/*
 * Part of the stub server (test code): sign-in, profiles, follow lists, follow clicks, interests.
 *   login/?name=&type=user|guest          -> {uid, token, userType, name, photo, first}
 *   profile/?uid=[&fuid=]&page=&size=&action=user|video|follower|following
 *       about fuid when given (uid is then the viewer), else about uid; the viewer is the token's
 *       user when there is one. user -> {user: card}; video -> {video: [...]};
 *       follower / following -> {follower: [...]} / {following: [...]}
 *   following/?uid=&fuid=&action=following  -> the token's user (else uid) follows fuid, or stops;
 *       {focus: 1 now following, 0 not}
 *   interest/?uid=&type=category&content=Fun,Music  -> saves the user's interests
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.Arrays;

public class UserEndpoints {

    private UserEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("login", UserEndpoints::login);
        server.route("profile", UserEndpoints::profile);
        server.route("following", UserEndpoints::following);
        server.route("interest", UserEndpoints::interest);
    }

    static Object login(Req req) throws Req.Fail {
        boolean guest = "guest".equals(req.param("type", "user"));
        Seed.User user = guest ? null : req.store.userByName(req.need("name"));
        if (user == null) {
            user = new Seed.User();
            user.uid = req.store.newId(guest ? "g" : "u");
            user.name = guest ? "guest" : req.need("name");
            user.userType = guest ? "guest" : "user";
            user.photo = "media/avatar" + (req.store.seed.users.size() % 4 + 1) + ".png";
            user.describe = "";
            req.store.seed.users.add(user);
        }
        return Items.map("uid", user.uid, "token", "tok-" + user.uid, "userType", user.userType,
                "name", user.name, "photo", req.server.url(user.photo), "first", user.interests.isEmpty());
    }

    static Object profile(Req req) throws Req.Fail {
        boolean other = req.param("fuid") != null;
        Seed.User target = req.user(other ? "fuid" : "uid");
        Seed.User viewer = req.caller() != null ? req.caller() : other ? req.user("uid") : target;
        String action = req.param("action", "user");
        switch (action) {
            case "user":
                return Items.map("user", Items.card(req, target, viewer));
            case "video":
                return Items.map("video", Items.videos(req, req.page(req.store.videosOf(target.uid)), viewer));
            case "follower":
            case "following":
                return Items.map(action, Items.users(req,
                        req.page(req.store.followList(target.uid, action.equals("follower"))), viewer));
            default:
                throw new Req.Fail(400, "bad action");
        }
    }

    static Object following(Req req) throws Req.Fail {
        Seed.User user = req.actor();
        Seed.User other = req.user("fuid");
        if (other == user) {
            throw new Req.Fail(400, "cannot follow oneself");
        }
        return Items.map("focus", req.store.toggleFollow(user.uid, other.uid) ? 1 : 0);
    }

    static Object interest(Req req) throws Req.Fail {
        Seed.User user = req.user("uid");
        user.interests = new ArrayList<>();
        for (String name : Arrays.asList(req.param("content", "").split(","))) {
            if (!name.trim().isEmpty()) {
                user.interests.add(name.trim());
            }
        }
        return null;
    }
}
