/*
 * Tracks the app's screens for the chat widget in static fields that the lifecycle handlers below
 * update. onStarted lists each screen's hash code and state, onResumed makes a screen current and
 * hooks globalLayoutListener to its window, and the pause and background handlers clear
 * visibility. The keyboard check and both overlay calls write LauncherManager.launcherHidden or
 * show the launcher, so whichever runs last decides. Only the application and the two timestamps
 * belong to an instance.
 */
package manager;

import android.app.Application;

/**
 * The chat widget's application-wide manager: one a process, made for the application the widget
 * runs in.
 */
public class ApplicationManager {
    public final Application application;

    public ApplicationManager(Application application) {
        this.application = application;
    }

    /** The application's context. */
    public android.content.Context getContext() {
        return application;
    }

    /** The screen in front: set when one is made, cleared when it pauses. */
    public static android.app.Activity currentActivity;

    /** The hash codes of the app's started screens, oldest first. */
    public static final java.util.ArrayList<Integer> activityHashCodes = new java.util.ArrayList<>();

    /** The last lifecycle state ("Started", "Resumed", "Paused", "Stopped") of each listed screen, by hash code. */
    public static final java.util.Hashtable<Integer, String> activityStates = new java.util.Hashtable<>();

    /** Screen class names by message type (CHAT: the screens a chat is open on). */
    public static final java.util.Hashtable<app.notify.MessageType, java.util.Hashtable<String, Object>> hashtablesByType = new java.util.Hashtable<>();

    /** Whether a screen of the app is resumed. */
    public static volatile boolean isActivityVisible;

    /** Set when a screen paused while none was visible; cleared by the next resume. */
    public static volatile boolean resumePending;

    /** Whether the app was last moved to the background. */
    public static volatile boolean inBackground;

    /** Whether the keyboard covers part of the front screen, as its last layout showed. */
    public static volatile boolean keyboardShown;

    /**
     * Follows the front screen's layout: while the keyboard takes more than a sixth of the screen's
     * height, the launcher is hidden.
     */
    public static final android.view.ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        // Read into a local once, so the null check and the window access see the same screen.
        android.app.Activity activity = currentActivity;
        if (activity == null) {
            return;
        }
        android.view.View rootView = activity.getWindow().getDecorView().getRootView();
        android.graphics.Rect visible = new android.graphics.Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        // The gap between the root's height and the visible frame's bottom is taken as the
        // keyboard. A height of 1800 with a bottom of 1400 gives 400, which is above 1800 / 6 =
        // 300, so the keyboard counts as shown; a gap of 200 does not. A zero height, before
        // layout, counts as not shown.
        keyboardShown = height > 0 && height - visible.bottom > height / 6;
        app.launcher.LauncherManager.launcherHidden = keyboardShown;
    };

    /** A screen started: it is listed (once) as started. */
    public static void onStarted(android.app.Activity activity) {
        int hashCode = activity.hashCode();
        // contains keeps each hash code once, in first-start order, so a screen started again
        // keeps its place.
        if (!activityHashCodes.contains(hashCode)) {
            activityHashCodes.add(hashCode);
        }
        activityStates.put(hashCode, "Started");
        inBackground = false;
    }

    /** A screen resumed: it is visible and in front, and its layout is followed. */
    public static void onResumed(android.app.Activity activity) {
        currentActivity = activity;
        isActivityVisible = true;
        resumePending = false;
        activityStates.put(activity.hashCode(), "Resumed");
        // The one shared listener is added on each resume, and it measures currentActivity, set
        // above, not the screen it was added to.
        activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /** A screen paused: none is visible until the next resume. */
    public static void handlePaused(android.app.Activity activity) {
        isActivityVisible = false;
        activityStates.put(activity.hashCode(), "Paused");
    }

    /** The app moved to (true) or out of (false) the background. */
    public static void handleBackground(boolean background) {
        inBackground = background;
        // Coming back from the background leaves isActivityVisible alone; only the next onResumed
        // sets it.
        if (background) {
            isActivityVisible = false;
        }
    }

    /** When the app last came to the front and last went to the background (epoch ms; 0 if never). */
    public volatile long lastForegroundTime;
    public volatile long lastBackgroundTime;

    /** The app's first screen started: it is in front again. The source that brought it is not needed. */
    public void onForeground(Object source) {
        lastForegroundTime = System.currentTimeMillis();
        inBackground = false;
        // The same foreground state is also written to the flags in FontManager and
        // ConnectivityChecker.
        util.FontManager.isForeground = true;
        network.ConnectivityChecker.inBackground = false;
    }

    /** The app's last screen stopped (run on the widget's executor). */
    public void handleMoveToBackground() {
        // lastForegroundTime is kept, so the later of the two stamps tells which move came last.
        lastBackgroundTime = System.currentTimeMillis();
        inBackground = true;
    }

    /** Whether the screenshot overlay is attached to the window. */
    public static volatile boolean overlayAttached;

    public static void setOverlayAttached(boolean attached) {
        overlayAttached = attached;
    }

    /** Whether the overlay (the chat launcher over the app's screens) is shown; hidden while a screenshot is taken. */
    public static volatile boolean overlayVisible = true;

    /** Shows or hides the overlay: a hidden overlay keeps the launcher hidden. */
    public static void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        // A hidden overlay sets launcherHidden, but the next layout pass of the keyboard check
        // writes it again.
        app.launcher.LauncherManager.launcherHidden = !visible;
    }

    /** Attaches the overlay to the screen: the launcher is shown there again. */
    public static void attachOverlay(android.app.Activity activity) {
        // Does what setOverlayAttached(true) does, then asks LauncherManager to show the launcher
        // on this activity.
        overlayAttached = true;
        app.launcher.LauncherManager.showLauncherForActivity(activity);
    }
}
