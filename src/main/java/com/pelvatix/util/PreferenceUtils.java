/*
 * Stores and reads simple values in one SharedPreferences file opened lazily from
 * AppManager.application, so that field must be set before first use. put and get pick the typed
 * accessor from the runtime class name of the value or the default, and support String, Integer,
 * Boolean, Float and Long. Writes go through apply, so later reads see them at once while the
 * write to disk happens asynchronously.
 */
package com.pelvatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvatix.common.AppManager;

public class PreferenceUtils {

    private static final String KEY = "preference";
    public static String phoneNumKey = "phone_num";

    private static SharedPreferences preferences;

    public static void put(String key, Object val) {
        // A null value is ignored rather than removing the key; remove does that.
        if (val == null) {
            return;
        }
        // Matching on the simple class name means any other type, such as Double, falls through
        // and an empty edit is applied.
        String name = val.getClass().getSimpleName();

        SharedPreferences.Editor editor = getPreferences().edit();
        if ("String".equals(name)) {
            editor.putString(key, (String) val);
        } else if ("Integer".equals(name)) {
            editor.putInt(key, (Integer) val);
        } else if ("Boolean".equals(name)) {
            editor.putBoolean(key, (Boolean) val);
        } else if ("Float".equals(name)) {
            editor.putFloat(key, (Float) val);
        } else if ("Long".equals(name)) {
            editor.putLong(key, (Long) val);
        }
        editor.apply();
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // The second check inside the lock stops two threads that both saw null from opening
            // the preferences twice.
            synchronized (PreferenceUtils.class) {
                if (preferences == null) {
                    preferences = AppManager.application.getSharedPreferences(KEY, Context.MODE_MULTI_PROCESS);
                }
            }
        }
        return preferences;
    }

    public static <T> T get(String key, T defVal) {
        // defVal must be non-null because its class selects the accessor; for an unsupported type
        // the method returns null instead of defVal.
        String name = defVal.getClass().getSimpleName();
        SharedPreferences sharedPreferences = getPreferences();
        if ("String".equals(name)) {
            return (T) sharedPreferences.getString(key, (String) defVal);
        } else if ("Integer".equals(name)) {
            return (T) (Integer) sharedPreferences.getInt(key, (Integer) defVal);
        } else if ("Boolean".equals(name)) {
            return (T) (Boolean) sharedPreferences.getBoolean(key, (Boolean) defVal);
        } else if ("Float".equals(name)) {
            return (T) (Float) sharedPreferences.getFloat(key, (Float) defVal);
        } else if ("Long".equals(name)) {
            return (T) (Long) sharedPreferences.getLong(key, (Long) defVal);
        }
        return null;
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key).apply();
    }
}
