/*
 * Answers questions about the meeting. Whether a call is active comes live from the app's
 * conference object, and share permission comes from the ConfParams passed in. The video-disabled
 * and view-only flags are static fields written by their setters and stay false until then.
 */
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

    private static boolean videoDisabled;
    private static boolean viewOnlyAttendee;

    /** Whether sharing is allowed: the app did not turn the share button off. */
    public static boolean isShareEnabled(com.belrozo.videobox.confapp.meeting.ConfParams params) {
        // A null params counts as allowed, so sharing is on unless a params object turns the share
        // button off.
        return params == null || !params.isShareButtonDisabled();
    }

    /** Whether the meeting turned video off. */
    public static boolean isVideoDisabled() {
        return videoDisabled;
    }

    public static void setVideoDisabled(boolean disabled) {
        videoDisabled = disabled;
    }

    /** Whether the user only watches (a view-only attendee). */
    public static boolean isViewOnlyAttendee() {
        return viewOnlyAttendee;
    }

    public static void setViewOnlyAttendee(boolean viewOnly) {
        viewOnlyAttendee = viewOnly;
    }
}
