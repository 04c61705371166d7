/*
 * Wraps one SharedPreferences file, opened in private mode through the application context, with
 * string and boolean getters and setters. Each getInstance call builds a new wrapper, and the form
 * with no name uses the file "spUtils".
 */
package com.fennoria.bianld.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennoria.bianld.base.App;

public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = App.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = mSp.edit().putString(key, value);
        // commit writes synchronously and returns a success flag, which is ignored here; apply
        // returns at once and writes in the background.
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
