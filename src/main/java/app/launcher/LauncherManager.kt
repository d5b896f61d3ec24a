package app.launcher

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The chat launcher (the floating button over the app's screens): which screen it is shown on, and
 * whether it is hidden for now (while the keyboard is up).
 */
class LauncherManager private constructor() {

    companion object {
        @JvmField
        val instance = LauncherManager()

        /** Hidden while the front screen's keyboard is up; cleared when that screen pauses. */
        @JvmField
        @Volatile
        var launcherHidden = false

        /** The screen the launcher is shown on, if any. */
        @JvmField
        var launcherActivity: WeakReference<Activity>? = null

        /**
         * Shows the launcher on the screen, unless hidden; a finishing or gone screen takes it
         * away instead (when it was shown there).
         */
        @JvmStatic
        fun showLauncherForActivity(activity: Activity?) {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                if (launcherActivity?.get() === activity || launcherActivity?.get() == null) {
                    launcherActivity = null
                }
                return
            }
            if (!launcherHidden) {
                launcherActivity = WeakReference(activity)
            }
        }

        /** The launcher's icons; null until the launcher is set up. */
        @JvmField
        @Volatile
        var launcherProperties: LauncherDrawableHolder? = null

        /** The launcher of the screen in front, if any. */
        @JvmField
        @Volatile
        var currentLauncher: LauncherViews? = null

        @JvmStatic
        fun getCurrentLauncher(): LauncherViews? = currentLauncher

        /** Every screen's launcher, by the screen's hash code. */
        @JvmField
        val launchers: MutableMap<Int, LauncherViews> = java.util.concurrent.ConcurrentHashMap()

        /** The application the launcher's windows are shown for: the one the widget's init provider keeps. */
        val application: android.app.Application
            get() = checkNotNull(app.core.ApplicationManager.application) { "The widget's application is not known yet" }

        /** Where the launcher windows are added, moved and removed. */
        @JvmField
        var windowManager: android.view.WindowManager? = null

        /** Hears taps on the launcher. */
        @JvmField
        var gestureDetector: android.view.GestureDetector? = null

        /** Set once a touch on the launcher ended (or was taken as a tap); cleared on a new touch. */
        @JvmField
        @Volatile
        var initialized = false

        /** Set while a touch on the launcher is held before its drag may start. */
        @JvmField
        @Volatile
        var launcherDismissed = false

        /** Whether the chat launcher is shown as active (cleared when it is dragged away). */
        @JvmField
        @Volatile
        var isChatLauncherActive = false

        /** Set while the launcher's bubble animates in or out. */
        @JvmField
        @Volatile
        var chatLauncherActive = false

        /** How long a touch is held before the launcher follows it, in ms. */
        const val dragStartDelay = 200L

        val screenWidth: Int
            get() = application.resources.displayMetrics.widthPixels

        val screenHeight: Int
            get() = application.resources.displayMetrics.heightPixels

        /** The launcher's margin from the screen's edges (16 dp). */
        val marginPx: Int
            get() = app.support.DimenUtil.dpToPx(16)

        /** The space kept under the bubble when it slides away (8 dp). */
        val paddingPx: Int
            get() = app.support.DimenUtil.dpToPx(8)

        /** The launcher button's size (56 dp). */
        @JvmStatic
        fun getLauncherSizePx(): Float = app.support.DimenUtil.dpToPxFloat(56)

        /** Whether y lies in the lower half of the screen. */
        @JvmStatic
        fun isLauncherInBottomHalf(y: Int): Boolean = y > screenHeight / 2

        /** Moves the launcher's window to its layout params. */
        @JvmStatic
        fun updateLauncherLayout(launcher: LauncherViews) {
            val container = launcher.container ?: return
            val params = launcher.layoutParams ?: return
            if (container.isAttachedToWindow) {
                windowManager?.updateViewLayout(container, params)
            }
        }

        /** Forgets a launcher whose window was taken away. */
        @JvmStatic
        fun removeLauncherViews(launcher: LauncherViews) {
            if (currentLauncher === launcher) {
                currentLauncher = null
            }
            launcher.container = null
            launcher.layout = null
            launcher.bottomView = null
            launcher.alphaView = null
        }

        /** Slides the launcher's bubble by the animated offset while it is dismissed. */
        @JvmStatic
        fun onDismissAnimationUpdate(launcher: LauncherViews, animation: android.animation.ValueAnimator) {
            launcher.bottomView?.translationY = animation.animatedValue as Float
        }

        /** Shows the launcher's badge again and puts its window where its params say. */
        @JvmStatic
        fun refreshLauncher(launcher: LauncherViews) {
            launcher.badgeView?.alpha = 1f
            updateLauncherLayout(launcher)
        }

        /** Takes the launcher off the screen's window and forgets it; with no screen given nothing is removed. */
        @JvmStatic
        fun removeChatView(activity: Activity?) {
            val key = activity?.hashCode() ?: return
            val view = bubble.LauncherRegistry.activityViews.remove(key)
            if (view != null && view.isAttachedToWindow) {
                windowManager?.removeViewImmediate(view)
            }
            launchers.remove(key)?.let { removeLauncherViews(it) }
        }
    }
}
