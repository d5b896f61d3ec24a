/*
 * Tracks the front screen in a static weak reference that is set on resume and cleared on pause.
 */
package us.zoom.uicommon.activity;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentActivity;

/** The base of the app's own activities, which host its fragments; it knows which of them is in front. */
public class ZMActivity extends FragmentActivity {

    /**
     * Weak so that an activity held here can still be garbage collected after it finishes.
     */
    private static WeakReference<ZMActivity> frontActivity;

    /** The screen last resumed and not yet paused, or null. */
    public static ZMActivity getFrontActivity() {
        return frontActivity == null ? null : frontActivity.get();
    }

    @Override
    protected void onResume() {
        super.onResume();
        frontActivity = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        // The check leaves the reference alone when another activity already resumed and took it.
        if (getFrontActivity() == this) {
            frontActivity = null;
        }
        super.onPause();
    }
}
