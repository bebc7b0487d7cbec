/*
 * Reads and writes typed values by key in one private preferences file named config. Writes use
 * apply(), so a value can be read back at once while the disk write happens in the background.
 */
package com.telbero.android.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in the application's SharedPreferences.
 */
public class ConfigStore {

    private final SharedPreferences preferences;

    private ConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConfigStore getInstance() {
        // Each call makes a new wrapper, but all of them use the same file. SGAbstractApplication
        // must already have its instance set.
        return new ConfigStore(SGAbstractApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

}
