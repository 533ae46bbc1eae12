/*
 * Plain stand-in for Facebook Audience Network's InstreamVideoAdListener. Only onError is ever
 * called here.
 */
package com.facebook.ads;

public interface InstreamVideoAdListener extends AdListener {

    void onAdVideoComplete(Ad ad);
}
