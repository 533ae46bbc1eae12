/*
 * Plain stand-in for Facebook Audience Network's InstreamVideoAdView: an empty view whose ad
 * never fills. loadAd() reports AdError.NO_FILL to the listener, posted to the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class InstreamVideoAdView extends RelativeLayout implements Ad {

    private InstreamVideoAdListener adListener;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(InstreamVideoAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        final InstreamVideoAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(InstreamVideoAdView.this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
