/*
 * Plain stand-in for Umeng share's ShareAction. No share platform is available here (Umeng's SDK
 * and the platforms' apps are not part of this build), so share() reports to the callback as the
 * real one does for a platform that cannot be reached: onStart, then onError with an
 * UnsupportedOperationException naming the platform. Both are posted to the main thread. The app
 * then shows its "fail" message; nothing is counted as shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA platform;

    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                listener.onError(media, new UnsupportedOperationException(media + " is not available"));
            }
        });
    }
}
