package com.bramerix.mix.utils;

import android.app.Activity;
import android.content.Intent;

import com.bramerix.mix.ui.login.LoginActivity;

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
}
