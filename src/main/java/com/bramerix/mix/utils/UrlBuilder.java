/*
 * Each public builder passes its parameters to query as alternating name and value arguments, in
 * an order of its own, and query joins them into one string. Values are escaped only in encode.
 * Ints and booleans become text through String.valueOf, so only String arguments can be null and
 * dropped. The output follows the argument order, not the parameter order; for example,
 * buildCollectionParams puts page before size.
 */
package com.bramerix.mix.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the query string that the presenters append after an endpoint's trailing '/', e.g.
 * "?uid=u1&page=2&size=10&action=profile". Values are URL-encoded; a null value is left out. The
 * Context is not needed (TopVideoPresenter passes null).
 */
public class UrlBuilder {

    /**
     * Private, since the class has only static builders.
     */
    private UrlBuilder() {
    }

    public static String buildInterestParams(Context context, String uid, String type, String content) {
        return query("uid", uid, "type", type, "content", content);
    }

    public static String buildCollectionParams(Context context, int size, int page, String type, String vid) {
        // Example: size 10, page 2, type null and vid "v 1" give "?page=2&size=10&vid=v+1". The
        // null type is skipped and URLEncoder turns the space into '+'.
        return query("page", page, "size", size, "type", type, "vid", vid);
    }

    public static String buildSearchParams(Context context, int size, int page, String action, String words) {
        return query("page", page, "size", size, "action", action, "words", words);
    }

    public static String buildLikesParams(Context context, int page, int size, String uid, String action) {
        return query("uid", uid, "page", page, "size", size, "action", action);
    }

    public static String buildProfileParams(Context context, String uid, int page, int size, String action) {
        return query("uid", uid, "page", page, "size", size, "action", action);
    }

    public static String buildFollowClickParams(Context context, String uid, String fuid, String action) {
        return query("uid", uid, "fuid", fuid, "action", action);
    }

    public static String buildTopRankParams(Context context, String uid, String action, int page, int size) {
        return query("uid", uid, "page", page, "size", size, "action", action);
    }

    public static String buildCommentsParams(Context context, int page, int size, String uid, String action) {
        return query("uid", uid, "page", page, "size", size, "action", action);
    }

    public static String buildFollowListParams(Context context, int page, int size, String uid, String action) {
        return query("uid", uid, "page", page, "size", size, "action", action);
    }

    public static String buildPointsParams(Context context, String uid, String action, int score, String source) {
        return query("uid", uid, "action", action, "score", score, "source", source);
    }

    public static String buildDeleteVideoParams(String uid, String vid) {
        return query("uid", uid, "vid", vid);
    }

    // The player screen
    public static String buildVideoParams(Context context, String vid, int page, int size, String uid, String action) {
        return query("vid", vid, "page", page, "size", size, "uid", uid, "action", action);
    }

    public static String buildLikeParams(Context context, String id, String action, boolean like) {
        // like goes out as the text "true" or "false".
        return query("id", id, "action", action, "like", like);
    }

    // The nearby map and the categories
    public static String buildNearbyParams(Context context, String lat, String lng, int zoom, int page, int size, String action) {
        return query("lat", lat, "lng", lng, "zoom", zoom, "page", page, "size", size, "action", action);
    }

    public static String buildCategoryParams(Context context, String category, int page, int size) {
        return query("category", category, "page", page, "size", size);
    }

    /** Pairs of name and value; a pair whose value is null is left out. */
    static String query(Object... pairs) {
        StringBuilder sb = new StringBuilder();
        // The loop steps by two, so pairs[i] is a name and pairs[i + 1] is its value. With an odd
        // count, the last name has no value and the loop stops before it.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) {
                continue;
            }
            // The first kept pair opens with '?' and every later one with '&', so a null in first
            // place still leaves a leading '?'. Names are appended unescaped. If every value is
            // null, nothing is appended at all.
            sb.append(sb.length() == 0 ? '?' : '&').append(pairs[i]).append('=').append(encode(String.valueOf(pairs[i + 1])));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run. The
            // exception is wrapped as unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
