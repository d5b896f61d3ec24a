/*
 * Holds all of the floating chat launcher's state in companion fields. That state is the window
 * manager, each screen's LauncherViews keyed by the screen's hashCode, the launcher in front, and
 * the touch and drag flags. createLauncherAsync, on the main thread, removes the screen's old
 * launcher. It then builds the button views, places them from saved preferences and registers
 * them. It adds the drag-dismiss window, if enabled, before the launcher's own window.
 * removeChatView undoes this registration and those windows. showUnreadCount and updateLauncher
 * refresh launchers already shown. windowManager stays null until ensureInitialized runs.
 */
package app.launcher

import android.app.Activity
import drawables.LauncherDrawableHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The chat launcher (the floating button over the app's screens): which screen it is shown on, and
 * whether it is hidden for now (while the keyboard is up).
 */
class LauncherManager private constructor() {

    companion object {
        /**
         * The only instance, since the constructor is private; LauncherClickListener receives it.
         */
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
            // A gone screen clears the record only when it is the recorded screen or that screen
            // was collected. If A is recorded and B is finishing, A stays.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                // The null check also covers launcherActivity itself being null.
                if (launcherActivity?.get() === activity || launcherActivity?.get() == null) {
                    launcherActivity = null
                }
                return
            }
            // While hidden, the record is left as it was, pointing to the previous screen.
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

        /**
         * Read from the application's display metrics on each call, so it throws
         * IllegalStateException until the application is known.
         */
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
            // With no container or params, nothing moves.
            val container = launcher.container ?: return
            val params = launcher.layoutParams ?: return
            // Only an attached window is updated; updateViewLayout throws for a view the window
            // manager does not hold.
            if (container.isAttachedToWindow) {
                windowManager?.updateViewLayout(container, params)
            }
        }

        /** Forgets a launcher whose window was taken away, taking its drag-dismiss area's window with it. */
        @JvmStatic
        fun removeLauncherViews(launcher: LauncherViews) {
            // Another launcher in front is left alone.
            if (currentLauncher === launcher) {
                currentLauncher = null
            }
            // The dismiss area is the window holding bottomView, as showDragDismissViews builds
            // it.
            val dismissArea = launcher.bottomView?.parent as? android.view.View
            if (dismissArea != null && dismissArea.isAttachedToWindow) {
                windowManager?.removeViewImmediate(dismissArea)
            }
            // Clearing bottomView lets a later showDragDismissViews build the area anew, since it
            // returns early while one is set.
            launcher.container = null
            launcher.layout = null
            launcher.bottomView = null
            launcher.alphaView = null
        }

        /** Slides the launcher's bubble by the animated offset while it is dismissed. */
        @JvmStatic
        fun onDismissAnimationUpdate(launcher: LauncherViews, animation: android.animation.ValueAnimator) {
            // The animator must give Float values, or the cast throws ClassCastException.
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
            // Uses the same hashCode key that createLauncherAsync registers under.
            val key = activity?.hashCode() ?: return
            // The container leaves the registry first and is then removed from the window, if it
            // is attached.
            val view = bubble.LauncherRegistry.activityViews.remove(key)
            if (view != null && view.isAttachedToWindow) {
                windowManager?.removeViewImmediate(view)
            }
            // The LauncherViews is forgotten last, taking its dismiss area with it.
            launchers.remove(key)?.let { removeLauncherViews(it) }
        }

        /**
         * Takes the launcher (and its drag-dismiss area) off the screen's window and forgets it; with no
         * screen given, off the screen it is shown on, else the screen in front.
         */
        @JvmStatic
        fun removeLauncherForActivity(activity: Activity?) {
            // Fallback order: the given screen, then the launcher's screen, then the current one.
            // If all are null, removeChatView returns.
            removeChatView(activity ?: launcherActivity?.get() ?: manager.ApplicationManager.currentActivity)
        }

        /**
         * Gives the launcher its drag-dismiss area, in a window of its own over the screen: a dimming
         * view (alphaView) and, at the bottom centre, the target the launcher is dropped on (bottomView,
         * holding the `siq_launcherview` the drag looks up). Both stay hidden until a drag shows them;
         * the launcher's window is put back on top. A launcher that has its area already keeps it.
         */
        @JvmStatic
        fun showDragDismissViews(launcher: LauncherViews?) {
            // A window token is needed, and it exists only once createLauncherAsync has set the
            // launcher's params.
            val container = launcher?.container ?: return
            val token = launcher.layoutParams?.token ?: return
            if (launcher.bottomView != null) {
                return
            }
            // Makes sure windowManager is set before the addView calls below.
            ensureInitialized()
            val context = container.context
            val match = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            val area = android.widget.FrameLayout(context)
            val dim = android.view.View(context).apply {
                setBackgroundColor(0x66000000)
                alpha = 0f
                visibility = android.view.View.GONE
            }
            area.addView(dim, android.widget.FrameLayout.LayoutParams(match, match))
            val bottom = android.widget.FrameLayout(context).apply { visibility = android.view.View.GONE }
            val size = getLauncherSizePx().toInt()
            val target = android.view.View(context).apply {
                id = R.id.siq_launcherview
                background = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.OVAL
                    // The literal exceeds Int's range, so it is a Long, and toInt gives the same
                    // colour bits as an Int.
                    setColor(0xCCD32F2F.toInt())
                }
            }
            bottom.addView(target, android.widget.FrameLayout.LayoutParams(size, size))
            // The target sits inside the area the drag takes for dismissing: 68dp up from the bottom.
            area.addView(bottom, android.widget.FrameLayout.LayoutParams(wrap, wrap,
                android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL).apply { bottomMargin = app.support.DimenUtil.dpToPx(12) })
            launcher.alphaView = dim
            launcher.bottomView = bottom
            // A full-screen panel on the screen's token. Not touchable, so touches pass through to
            // the app and the launcher; not focusable, so the keyboard stays with the screen.
            val params = android.view.WindowManager.LayoutParams(
                match, match, android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                android.graphics.PixelFormat.TRANSLUCENT,
            ).apply { this.token = token }
            // Safe to force here, since ensureInitialized above set windowManager.
            windowManager!!.addView(area, params)
            // Windows added later stack above earlier ones, so re-adding the launcher puts it over
            // the area. A launcher not yet attached is added afterwards by createLauncherAsync
            // anyway.
            if (container.isAttachedToWindow) {
                windowManager!!.removeViewImmediate(container)
                windowManager!!.addView(container, launcher.layoutParams)
            }
        }

        /** Set when the launcher was refreshed in place (its views kept) rather than built anew. */
        @JvmField
        @Volatile
        var isLauncherUpdated = false

        /** Makes ready what the launcher's windows need: the window manager they are added to. */
        @JvmStatic
        fun ensureInitialized() {
            if (windowManager == null) {
                // Taken from the application, not a screen, so it does not hold a finished
                // activity.
                windowManager = application.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
            }
        }

        /**
         * Whether the launcher belongs on the screen: a live one, while the launcher is neither hidden nor
         * dragged into the dismiss area, the widget's channel does not turn it off, and the screen is none
         * of the widget's own (its chat, home and article screens).
         */
        @JvmStatic
        fun shouldShowLauncher(activity: Activity?): Boolean {
            // Each case that hides the launcher returns false before the channel is read.
            if (activity == null || activity.isFinishing || activity.isDestroyed || launcherHidden ||
                conversation.ConversationState.instance.isLauncherDismissed) {
                return false
            }
            // Only an explicit false hides it. A missing channel, a null setting or a thrown error
            // all leave the launcher shown.
            if (runCatching { app.di.ServiceLocator.getChannel()?.showLauncher }.getOrNull() == false) {
                return false
            }
            // The widget's own screens are matched by their class's package prefix.
            return !activity.javaClass.name.startsWith("com.zoho.livechat.android.")
        }

        /**
         * Puts the launcher on the screen's window (built anew; a launcher the screen had is taken away
         * first), at its saved place; it fades in unless added without animation. Not shown, only the old
         * launcher is taken away.
         */
        @JvmStatic
        suspend fun createLauncherAsync(activity: Activity?, addWithoutAnimation: Boolean, showLauncher: Boolean) {
            // Main.immediate runs at once when already on the main thread, else it switches there,
            // where all view and window work happens.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main.immediate) {
                // The old launcher goes first, even when no new one is added.
                removeChatView(activity)
                // A decor view not yet attached has no token; then no window is added.
                val token = activity?.window?.decorView?.windowToken
                if (activity == null || !showLauncher || token == null) {
                    return@withContext
                }
                ensureInitialized()
                // A ConstraintLayout (as LauncherViews.setContainer takes): the move into the dismiss area
                // (LauncherMigrationListener) resizes the round button through its ConstraintLayout params.
                val container = androidx.constraintlayout.widget.ConstraintLayout(activity)
                val size = getLauncherSizePx().toInt()
                val baseFab = com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton(activity)
                baseFab.setCustomSize(size)
                baseFab.id = R.id.lanlanix_chat_bubble
                // The toggle button wraps the round button, and both are laid in the same
                // container.
                val fab = com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB(activity)
                fab.baseFab = baseFab
                container.addView(baseFab)
                container.addView(fab)
                // The bubble's text (a chat's remaining waiting time), shown only while it has one.
                container.addView(android.widget.TextView(activity).apply {
                    id = R.id.lanlanix_chat_remainingTime
                    visibility = android.view.View.GONE
                })
                val launcher = LauncherViews()
                launcher.container = container
                launcher.layout = fab
                launcher.fabState = views.BubbleViewHolder(fab, container)
                launcher.binding = binding.LauncherBinding(container, fab)
                launcher.badgeView = fab.badgeView
                // A tap on the round button opens the widget (or, with neither conversations nor
                // articles shown, the toggle button).
                val themedContext = kotlin.jvm.internal.Ref.ObjectRef<android.content.Context>().apply { element = activity }
                // The context is held in a Ref so the listener can swap in another one later.
                baseFab.setOnClickListener(LauncherClickListener(instance, fab, themedContext, activity, rd.b_2(container, fab), launcher))
                // Its touches go through the drag listener: a held touch drags the launcher, a tap
                // (heard by the gesture detector) is left to the click.
                if (gestureDetector == null) {
                    gestureDetector = android.view.GestureDetector(application, SingleTapListener())
                }
                // The drag listener is kept in stateHolder and receives every touch on the round
                // button.
                launcher.stateHolder = LauncherDragListener()
                baseFab.setOnTouchListener(launcher.stateHolder)
                // A wrap-content panel on the screen's token. It is not focusable, so typing stays
                // with the screen, and has no limits, so it may reach the screen's edges.
                launcher.layoutParams = android.view.WindowManager.LayoutParams(
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT,
                    android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    android.graphics.PixelFormat.TRANSLUCENT,
                ).apply {
                    // With BOTTOM | END gravity, x and y count from the end and bottom edges,
                    // which is how placeLauncher and the drag read them.
                    gravity = android.view.Gravity.BOTTOM or android.view.Gravity.END
                    this.token = token
                }
                placeLauncher(launcher)
                // Registered under the same hashCode key that removeChatView uses.
                launchers[activity.hashCode()] = launcher
                bubble.LauncherRegistry.activityViews[activity.hashCode()] = container
                currentLauncher = launcher
                isLauncherUpdated = false
                // The drag-dismiss area's window goes first, so the launcher's stays above it.
                if (app.chat2.PreferenceAccessor.readBooleanOrDefault(app.keys.ChatComponentKey.EnableDragDismissing, false)) {
                    showDragDismissViews(launcher)
                }
                // Added after any dismiss area, so the launcher's window stays on top.
                windowManager!!.addView(container, launcher.layoutParams)
                showLauncherForActivity(activity)
                // Gives the just-made launcher its icon, since it is now currentLauncher; its
                // place is left as set above.
                updateLauncher(false)
                showChatState(this, launcher, app.notifications.NotificationCounter.getCount())
                // Without animation, the launcher appears at full opacity at once.
                if (!addWithoutAnimation) {
                    container.alpha = 0f
                    container.animate().alpha(1f).setDuration(150).start()
                }
            }
        }

        /**
         * Shows the unread count on the badge of every launcher (0 hides it), and the attender's picture
         * while the visitor's chat is attended (taken away when none is); on the main thread.
         */
        @JvmStatic
        fun showUnreadCount(count: Int) {
            // A snapshot of the map, so launchers added or removed meanwhile do not disturb the
            // loop.
            val shown = launchers.values.toList()
            if (shown.isNotEmpty()) {
                qd.d_2.a.launch { shown.forEach { showChatState(this, it, count) } }
            }
        }

        /**
         * The count on the launcher's badge (`SetFabBadgeCount`); on its button the attender's picture
         * of the first attended chat (`updateBubbleAvatar`), or, with no chat attended, none (`ClearToggleFabModel`).
         */
        private suspend fun showChatState(scope: CoroutineScope, launcher: LauncherViews, count: Int) {
            (SetFabBadgeCount(launcher, count, null) as suspend CoroutineScope.() -> Any?)(scope)
            // Only the first connected chat id is looked at; a missing list or chat clears the
            // avatar.
            val chat = ConnectedChatIdsProvider()?.firstOrNull()?.let { com.zoho.livechat.android.utils.LiveChatUtil.getChat(it) }
            if (chat?.attenderid != null) {
                scope.updateBubbleAvatar(chat, launcher)
            } else {
                (ClearToggleFabModel(launcher, null) as suspend CoroutineScope.() -> Any?)(scope)
            }
        }

        /**
         * Puts the launcher where it was last dropped: its window counts from the screen's end and bottom
         * edges (as its drag does); its saved height and side, at first the bottom of the end side.
         */
        private fun placeLauncher(launcher: LauncherViews) {
            // Example with size 150 px, margin 40 px, width 1080 and height 2000: at the end x is
            // 40, else 1080 − 150 − 40 = 890. highest is 1810, so a saved 3000 falls back to 40 at
            // the bottom or 1810 at the top.
            val params = launcher.layoutParams ?: return
            val preferences = app.display.FontManager.getPreferences()
            // Missing preferences count as the end side and the bottom.
            val atEnd = preferences?.getBoolean("is_launcher_at_end", true) ?: true
            val bottom = preferences?.getBoolean("is_launcher_in_bottom_side", true) ?: true
            val size = getLauncherSizePx().toInt()
            params.x = if (atEnd) marginPx else screenWidth - size - marginPx
            val highest = screenHeight - size - marginPx
            val saved = preferences?.getInt("launcher_y", -1) ?: -1
            // The default of −1, like any saved value outside 0..highest, falls back to the side's
            // edge.
            params.y = if (saved in 0..highest) saved else if (bottom) marginPx else highest
        }

        /**
         * Shows the launcher's current icon on the launcher in front; with [fromSavedPosition] it is also
         * moved back to its saved place.
         */
        @JvmStatic
        fun updateLauncher(fromSavedPosition: Boolean) {
            val launcher = currentLauncher ?: return
            // A null drawable leaves the current icon.
            launcherProperties?.drawable?.let { launcher.fabState?.fab?.baseFab?.setImageDrawable(it) }
            if (fromSavedPosition) {
                // Reads the saved place again and moves the window there.
                placeLauncher(launcher)
                updateLauncherLayout(launcher)
            }
        }
    }
}
