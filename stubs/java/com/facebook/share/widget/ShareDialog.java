/*
 * Plain stand-in for the Facebook SDK's ShareDialog. show() hands the link and quote to the
 * Facebook app (ACTION_SEND to its package) for a result, under REQUEST_CODE. The app's answer
 * comes back through the activity's onActivityResult to the CallbackManager given to
 * registerCallback: RESULT_OK is a finished share (onSuccess, the post id from the extra
 * "postId"), anything else a cancel. Where the app is missing, the callback hears onError
 * (posted to the main thread, so a callback registered right after show() hears it).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static final int REQUEST_CODE = 0xface + 2;

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Activity activity;

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getQuote());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (final ActivityNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(new FacebookException("Facebook is not available"));
                    }
                }
            });
        }
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }
}
