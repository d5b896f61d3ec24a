/*
 * Wraps an activity to hide its title bar and count how often each screen is shown. Call
 * beforeCreate before super.onCreate, then prepare, then start. views reads the same count
 * wherever a context is at hand.
 */
package io.pelrovex.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

/**
 * The push screens' common set-up: a screen without a title bar, and its analytics, a count of
 * the times each screen was shown, kept in the SDK's preferences under the screen's class name.
 */
public final class ActivityHelper {
    /**
     * One preference file is shared by all screens, and each screen keeps its own key in it.
     */
    static final String PREFS = "pelrovex_screens";

    private final Activity activity;
    private SharedPreferences prefs;
    private String key;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityHelper of(Activity activity) {
        return new ActivityHelper(activity);
    }

    /** Runs before the activity's onCreate, while window features can still be asked for. */
    public void beforeCreate() {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Opens the analytics store for this screen. */
    public void prepare() {
        prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // For example, io.pelrovex.sdk.ui.WebViewActivity.views; views builds the same key from
        // the class.
        key = activity.getClass().getName() + ".views";
    }

    /** Counts one showing of the screen; prepare must have run. */
    public void start() {
        if (prefs == null) {
            // Fails fast instead of counting under a null key.
            throw new IllegalStateException("prepare() was not called");
        }
        // A missing key reads as 0, so the first showing stores 1. apply writes asynchronously.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** How many times the screen of this class has been shown. */
    public static int views(Context context, Class<? extends Activity> screen) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(screen.getName() + ".views", 0);
    }
}
