package com.bramerix.mix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows a picture as a short toast in the middle of the screen (e.g. the "liked" badge).
 */
public class ToastManager {

    public static void showToast(Context context, int imageResId) {
        ImageView imageView = new ImageView(context.getApplicationContext());
        imageView.setImageResource(imageResId);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(imageView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
