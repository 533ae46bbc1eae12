/*
 * Wraps a private preferences file named by the caller; a boolean that was never written reads as
 * false.
 */
package com.bramerix.mix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. getString gives null for a key that was never written.
 */
public class SPUtils {

    private final SharedPreferences mPreferences;

    public SPUtils(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key of this file only.
        mPreferences.edit().clear().apply();
    }
}
