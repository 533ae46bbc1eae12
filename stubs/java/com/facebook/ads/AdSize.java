/*
 * Plain stand-in for Facebook Audience Network's AdSize: the size asked for, unused since no ad
 * fills.
 */
package com.facebook.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
