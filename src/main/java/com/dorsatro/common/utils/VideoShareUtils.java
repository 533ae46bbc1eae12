package com.dorsatro.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.UMShareListener;

/**
 * Shares a video link through the system's share sheet. type 0 sends the title and the link as
 * plain text. The listener hears onResult once the sheet has opened, or onError when no app can
 * take the text; the platform is not known here, so it is null.
 */
public class VideoShareUtils {

    public static void share(Activity activity, String title, String url, int type, UMShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        try {
            activity.startActivity(Intent.createChooser(intent, title));
            if (listener != null) {
                listener.onResult(null);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(null, e);
            }
        }
    }
}
