/*
 * Plain stand-in for Umeng share's UMImage: an image to share, given by its URL (nothing is
 * shared here, see ShareAction).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
