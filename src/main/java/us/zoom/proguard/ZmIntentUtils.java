/*
 * Wraps Context.startActivity so that a null argument or a missing handler gives false instead of
 * an exception.
 */
package us.zoom.proguard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts an activity for an intent; whether one was found to take it. */
public final class ZmIntentUtils {
    private ZmIntentUtils() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
