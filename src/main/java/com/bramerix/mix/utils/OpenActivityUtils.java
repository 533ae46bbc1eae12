package com.bramerix.mix.utils;

import android.app.Activity;
import android.content.Intent;

import com.bramerix.mix.ui.follower.FollowerActivity;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.person.PersonCenterActivity;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.ui.search.user.SearchUserActivity;

import java.util.List;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class OpenActivityUtils {

    /** Opens the sign-in; close = after a first sign-in the interest picker just finishes. */
    public static void openLoginActivity(Activity activity, boolean close) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("close", close);
        activity.startActivity(intent);
    }

    /**
     * The player for the video at pos: the item itself, its id (the one the server's video calls
     * take), its address and its source.
     */
    public static void openPlayActivity(Activity activity, List<MultiItem> list, int pos) {
        MultiItem item = list.get(pos);
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("video_item", item);
        intent.putExtra("vid", item.get_id());
        intent.putExtra("videoUrl", item.getUrl());
        intent.putExtra("videoFrom", item.getVideofrom());
        activity.startActivity(intent);
    }

    /**
     * The followers (type 1) or the following (type 2) of uid; pageFrom 1 = the signed-in user's
     * own list (uid then comes from the preferences, and rows get follow buttons).
     */
    public static void openFollowerActivity(Activity activity, String uid, int pageFrom, int type) {
        Intent intent = new Intent(activity, FollowerActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pageFrom", pageFrom);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** The users whose names match searchWords. */
    public static void openSearchUserActivity(Activity activity, int pageFrom, String searchWords) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        intent.putExtra("pageFrom", pageFrom);
        intent.putExtra("searchWords", searchWords);
        activity.startActivity(intent);
    }

    /** The page of the user uid. */
    public static void openPersonCenterActivity(Activity activity, String uid) {
        Intent intent = new Intent(activity, PersonCenterActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }
}
