/*
 * Answers from the app-wide login state, read fresh on every call.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZmPTApp;

/** What the user may do in the app. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether the user is signed in (starting and scheduling meetings need it). */
    public static boolean isSignedIn() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
    }
}
