/*
 * Part of the stub server (test code): the video host's stream list, which the player screen's
 * downloader (RxYoutube) reads.
 *   streams/?vid=   (a video's _id or vid)
 *       -> {title, streams: [{itag, type, size, url, s}]}: the video's file in two formats; the
 *       download address is url plus "signature=" s. A video whose file is not on this server
 *       (its file, or its url when it has no file, is not a media/ path) has no streams.
 */
package com.bramerix.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerEndpoints {

    private PlayerEndpoints() {
    }

    public static void register(StubServer server) {
        server.route("streams", PlayerEndpoints::streams);
    }

    static Object streams(Req req) throws Req.Fail {
        Seed.Video video = req.video("vid");
        List<Map<String, Object>> streams = new ArrayList<>();
        String file = video.file != null ? video.file : video.url;
        if (file.startsWith("media/")) {
            String url = req.server.url(file);
            streams.add(Items.map("itag", "18", "type", "video/mp4", "size", "640x360", "url", url + "?itag=18", "s", "sig" + video._id));
            streams.add(Items.map("itag", "22", "type", "video/mp4", "size", "1280x720", "url", url + "?itag=22", "s", "sig" + video._id));
        }
        return Items.map("title", video.title, "streams", streams);
    }
}
