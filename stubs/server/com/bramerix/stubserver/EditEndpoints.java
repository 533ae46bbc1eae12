/*
 * Part of the stub server (test code): profile editing.
 *   edit/ (POST) uid=&action=name|description&content=  -> sets the caller's (the token's, else
 *       uid's) nickname or bio; an empty nickname is refused (400)
 *   picture/ (POST) uid=&picture=BASE64  -> keeps the picture, served under /media/upload/, as
 *       the caller's photo; {info: {photo: its URL}}
 */
package com.bramerix.stubserver;

import java.util.Base64;

public class EditEndpoints {

    private EditEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("edit", EditEndpoints::edit);
        server.route("picture", EditEndpoints::picture);
    }

    static Object edit(Req req) throws Req.Fail {
        Seed.User user = req.actor();
        String content = req.param("content", "");
        switch (req.need("action")) {
            case "name":
                if (content.trim().isEmpty()) {
                    throw new Req.Fail(400, "empty name");
                }
                user.name = content;
                return null;
            case "description":
                user.describe = content;
                return null;
            default:
                throw new Req.Fail(400, "bad action");
        }
    }

    static Object picture(Req req) throws Req.Fail {
        Seed.User user = req.actor();
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(req.need("picture"));
        } catch (IllegalArgumentException e) {
            throw new Req.Fail(400, "bad picture");
        }
        user.photo = "media/upload/" + req.store.newId(user.uid + "-");
        req.server.uploads.put(user.photo, picture);
        return Items.map("info", Items.map("photo", req.server.url(user.photo)));
    }
}
