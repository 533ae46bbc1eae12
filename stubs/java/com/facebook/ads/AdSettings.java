/*
 * Plain stand-in for Facebook Audience Network's AdSettings: test devices are noted nowhere.
 */
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
