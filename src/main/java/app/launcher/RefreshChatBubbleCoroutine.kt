/*
 * Refreshes the chat bubble for an activity and ignores any failure. It looks up the activity's
 * registered container, with its button and timer text. If the launcher should not show, it
 * removes the chat view, and can also remove the previous activity's. Missing views or disabled
 * animation lead to an asynchronous rebuild of the launcher. Otherwise the timer gets a themed
 * oval background, the avatar reloads on the main thread, and the launcher is marked updated.
 */
package app.launcher

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import bubble.LauncherRegistry
import bubble.fontManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import images.AvatarModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle2.ActivityLifecycleTracker
import utils.ColorUtils

internal suspend fun CoroutineScope.refreshChatBubble(
    activity: Activity?,
    disableAnimation: Boolean,
    clearPrevious: Boolean
) {
        // Any failure while refreshing is ignored
        runCatching {
            LauncherManager.ensureInitialized()

            // This return leaves the whole function, not just runCatching; a suppress value of
            // null or false lets the refresh continue.
            if (activity == null || LauncherRegistry.suppressLauncher.value == true) {
                return
            }

            LiveChatUtil.log("refreshChatBubble | activity name: ${activity.javaClass.canonicalName}")
            // Containers are keyed by the activity's hash code; a missing entry leaves both views
            // null, which forces a rebuild below.
            val container = LauncherRegistry.activityViews[activity.hashCode()] as ViewGroup?

            var fab: com.google.android.material.floatingactionbutton.FloatingActionButton? = null
            var textView: TextView? = null
            if (container != null) {
                fab = container.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(
                    R.id.lanlanix_chat_bubble
                )
                textView = container.findViewById<TextView>(R.id.lanlanix_chat_remainingTime)
                textView?.typeface = fontManager().typeface
            }

            val shouldShowBubble = LauncherManager.shouldShowLauncher(activity)
            if (!shouldShowBubble) {
                LauncherManager.removeChatView(activity)

                // The previous activity is the second-to-last tracked reference; e.g. with three
                // references, index 1 is taken. A cleared reference gives null and is skipped.
                if (clearPrevious && ActivityLifecycleTracker.instance.activityRefs.size > 1) {
                    val previousActivity = ActivityLifecycleTracker.instance.activityRefs[
                        ActivityLifecycleTracker.instance.activityRefs.size - 2
                    ]?.get()
                    if (previousActivity != null) {
                        LauncherManager.removeChatView(previousActivity)
                    }
                }
                return
            }

            // A rebuild is taken whenever either view was not found, so the in-place update below
            // can rely on both being non-null.
            if (disableAnimation || fab == null || textView == null) {
                LauncherManager.createLauncherAsync(activity, disableAnimation, shouldShowBubble)
                return
            }

            LiveChatUtil.log("refreshChatBubble | updating launcher")
            // Wrapping the container context in the style for the current theme mode makes the
            // bubble color resolve for light or dark mode.
            val resolvedHandler = ContextThemeWrapper(container?.context, ZohoSalesIQ.getStyleForCurrentThemeMode())

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(ColorUtils.resolve(R.color.lanlanix_color_bubble_bg, resolvedHandler))

            textView.background = drawable

            val launcherViews = LauncherManager.getCurrentLauncher()
            if (launcherViews != null) {
                withContext(Dispatchers.Main) { AvatarModel.load(launcherViews) }
            }
            fab.invalidate()

            // Set only on the in-place path; the early returns above leave it unchanged.
            LauncherManager.isLauncherUpdated = true
        }
}
