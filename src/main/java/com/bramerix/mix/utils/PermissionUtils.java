/*
 * One shared instance keeps a single listener, so the last listener set receives every outcome,
 * whichever screen asked. onPermissionResult checks neither the request code nor the permission
 * names, so any result passed to it is treated as the answer to this request.
 */
package com.bramerix.mix.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells one listener the outcome. requestPermission reports
 * success at once when everything is already granted; otherwise the system asks, and the
 * activity hands the answer on through onPermissionResult.
 */
public class PermissionUtils {

    public interface OnRequestPermissionListener {
        void requestPermissionSuccess();

        void requestPermissionFail();
    }

    /**
     * Created on the first getInstance call; the method's class lock keeps it to one instance.
     */
    private static PermissionUtils instance;

    private OnRequestPermissionListener listener;

    private PermissionUtils() {
    }

    public static synchronized PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    public void setOnRequestPermissionListener(OnRequestPermissionListener listener) {
        this.listener = listener;
    }

    public void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Only permissions not yet granted are asked for.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here and reports success.
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.requestPermissionSuccess();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    /**
     * Success only when every requested permission was granted.
     */
    public void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // With no listener, the result is dropped.
        if (listener == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as failure, and one denial
        // among several also fails.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.requestPermissionSuccess();
        } else {
            listener.requestPermissionFail();
        }
    }
}
