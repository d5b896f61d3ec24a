/*
 * Walks a view's context chain to find the fragment activity that hosts it.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** Finds the activity a view is shown in. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The fragment activity of the view's context (through any wrappers), or null. */
    public static FragmentActivity getFragmentActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // A view's context may be a theme wrapper or another wrapper around the activity.
        // Unwrapping stops at the first fragment activity, or gives null at a base that is not a
        // wrapper; a null view gives null at once.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
