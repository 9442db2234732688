/*
 * Opens one private SharedPreferences file by name and offers string and int reads with a default,
 * plus writes through apply.
 */
package com.alneza.time.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the values of one SharedPreferences file.
 */
public class SpUtils {

    private final SharedPreferences preferences;

    public SpUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value
        // even before it reaches disk.
        preferences.edit().putString(key, value).apply();
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
