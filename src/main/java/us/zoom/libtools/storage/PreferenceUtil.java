/*
 * Stores and reads boolean flags in one private shared-preferences file of the application
 * context. Without a context, saving does nothing and reading returns the caller's default.
 */
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import us.zoom.libtools.ZmBaseApplication;

/** The app's small settings (in its shared preferences), such as which hints the user has closed. */
public final class PreferenceUtil {
    /**
     * Every key lives in this one file, so keys must be unique across all callers.
     */
    private static final String FILE = "zm_preferences";

    private PreferenceUtil() {
    }

    private static SharedPreferences prefs() {
        Context context = ZmBaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveBooleanValue(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) {
            // apply writes to disk in the background, while a read right afterwards already sees
            // the new value in memory.
            p.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getBoolean(key, defaultValue);
    }
}
