/*
 * Plain stand-in for Facebook Audience Network's Ad: something that can be asked to load. No ad
 * ever fills here (see AdError.NO_FILL).
 */
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
