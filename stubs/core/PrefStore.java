package core;

import android.content.SharedPreferences;

/** Stand-in for the game's engine: named preferences, kept in the Activity's SharedPreferences. */
public class PrefStore {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    PrefStore(SharedPreferences preferences) {
        this.preferences = preferences;
        editor = preferences.edit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    /** Writes what was put since the last flush. */
    public void flush() {
        editor.commit();
    }
}
