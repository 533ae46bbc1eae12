/*
 * Part of the stub server (test code): daily points and the holiday theme.
 *   points/?uid=&action=profile[&day=yyyy-MM-dd]  -> {info: {comment, follow, like, score}} the
 *       day's counts (default today); the server counts the user's comments, replies, follows
 *       and likes made through it
 *   points/?uid=&action=increase&score=3&source=other[&day=]  -> adds score to the day's score
 *   holiday/  -> {flag, show, img: {cap, left, right}}
 */
package com.bramerix.stubserver;

public class PointsEndpoints {

    private PointsEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("points", PointsEndpoints::points);
        server.route("holiday", PointsEndpoints::holiday);
    }

    static Object points(Req req) throws Req.Fail {
        Seed.User user = req.param("uid") != null ? req.user("uid") : req.actor();
        Seed.Points points = req.store.points(user.uid, req.param("day", Store.today()));
        String action = req.param("action", "profile");
        if (action.equals("increase")) {
            points.score += req.intParam("score", 0);
        } else if (!action.equals("profile")) {
            throw new Req.Fail(400, "bad action");
        }
        return Items.map("info", Items.map("comment", points.comment, "follow", points.follow,
                "like", points.like, "score", points.score));
    }

    static Object holiday(Req req) {
        Seed.Holiday holiday = req.store.seed.holiday;
        return Items.map("flag", holiday.flag, "show", holiday.show, "img", Items.map("cap", req.server.url(holiday.cap),
                "left", req.server.url(holiday.left), "right", req.server.url(holiday.right)));
    }
}
