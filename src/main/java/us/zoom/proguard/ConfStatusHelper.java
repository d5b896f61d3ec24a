/*
 * Keeps the state that picks the meeting's scene in static fields, one shared copy per process,
 * written by the setters. Shares are tracked as a set of type codes: setShareOfType adds or
 * removes a code, and hasAnyShare stays true while any code remains. Drive mode starts enabled,
 * the other flags start false, and the focused user starts at 0. Whiteboard sharing is not stored
 * here; it is read from WhiteboardHelper on each call.
 */
package us.zoom.proguard;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The meeting's state that picks the scene shown: the focused user, the shares going on (by type),
 * and the meeting's drive mode, sign-language interpretation, system-sound and mobile-video shares,
 * as the native layer reports them. A whiteboard share is the one {@link WhiteboardHelper} keeps.
 */
public final class ConfStatusHelper {
    private ConfStatusHelper() {
    }

    private static long focusUserId;
    /**
     * A concurrent key set, so threads may add, remove and read without a lock. Codes don't
     * duplicate: marking type 2 as sharing twice and then as not sharing once leaves no share of
     * type 2.
     */
    private static final Set<Integer> shareTypes = ConcurrentHashMap.newKeySet();
    private static boolean driveModeEnabled = true;
    private static boolean signLanguageEnabled;
    private static boolean systemSoundShare;
    private static boolean mobileVideoShareMode;

    /** The user the host put in focus, 0 when none. */
    public static long getFocusUserId() {
        return focusUserId;
    }

    public static void setFocusUserId(long userId) {
        focusUserId = userId;
    }

    /** Whether a share of the type goes on in the meeting. */
    public static boolean hasShareOfType(int type) {
        return shareTypes.contains(type);
    }

    public static void setShareOfType(int type, boolean sharing) {
        if (sharing) {
            shareTypes.add(type);
        } else {
            // Clearing a type that was never set does nothing.
            shareTypes.remove(type);
        }
    }

    /** Whether any share goes on in the meeting. */
    public static boolean hasAnyShare() {
        return !shareTypes.isEmpty();
    }

    public static boolean isDriveModeEnabled() {
        return driveModeEnabled;
    }

    public static void setDriveModeEnabled(boolean enabled) {
        driveModeEnabled = enabled;
    }

    public static boolean isSignLanguageEnabled() {
        return signLanguageEnabled;
    }

    public static void setSignLanguageEnabled(boolean enabled) {
        signLanguageEnabled = enabled;
    }

    public static boolean isSystemSoundShare() {
        return systemSoundShare;
    }

    public static void setSystemSoundShare(boolean sharing) {
        systemSoundShare = sharing;
    }

    public static boolean isWhiteboardShare() {
        return WhiteboardHelper.isWhiteboardSharing();
    }

    public static boolean isMobileVideoShareMode() {
        return mobileVideoShareMode;
    }

    public static void setMobileVideoShareMode(boolean mode) {
        mobileVideoShareMode = mode;
    }
}
