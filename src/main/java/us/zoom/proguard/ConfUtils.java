package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZmPTApp;

/** Facts about the meeting the user is in. */
public final class ConfUtils {
    private ConfUtils() {
    }

    /** Whether a meeting is going on. */
    public static boolean hasActiveCall() {
        return ZmPTApp.getInstance().getConfApp().hasActiveCall();
    }
}
