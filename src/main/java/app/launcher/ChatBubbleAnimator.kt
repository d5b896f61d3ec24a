/*
 * Slides the current launcher's bottom view in or out while fading its alpha view, both over 200
 * ms with deceleration. A hide adds listeners that pin the end values. With clearOtherLaunchers, a
 * hide in the foreground tears down every other launcher, and a separate animator reports the
 * dismiss progress. Without it, a hide in the foreground moves the bottom views of up to two
 * recent activities' launchers to the hidden offset.
 */
package app.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import manager.ApplicationManager
import bubble.LauncherRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animates the current launcher's bubble in or out. Unless forced, it does nothing while another
 * run is flagged active; the flag is set here and cleared when a hide ends (LauncherAnimatorListener).
 */
internal fun CoroutineScope.animateChatBubble(force: Boolean, show: Boolean, clearOtherLaunchers: Boolean) {
    if (!force && LauncherManager.chatLauncherActive) {
        return
    }

    val launcherViews = LauncherManager.getCurrentLauncher() ?: return
    val bottomView = launcherViews.bottomView ?: return
    val fromTranslation: Float
    val toTranslation: Float
    // The travel distance is the bottom view's measured height plus the shared padding; e.g. 120
    // px high with 16 px padding gives 136, so a show runs 136 to 0 and a hide 0 to 136.
    val bottomGap = bottomView.measuredHeight + LauncherManager.paddingPx

    if (show) {
        fromTranslation = bottomGap.toFloat()
        toTranslation = 0f

        // A show only proceeds from GONE, so INVISIBLE or VISIBLE returns here. The badge is
        // hidden and the offset set before the animations start, so the view appears at the offset
        // rather than at rest.
        if (launcherViews.bottomView?.visibility != View.GONE) {
            return
        }
        
        launcherViews.badgeView?.alpha = 0f
        launcherViews.alphaView?.visibility = View.VISIBLE
        launcherViews.bottomView?.visibility = View.VISIBLE
        launcherViews.bottomView?.translationY = bottomGap.toFloat()
    } else {
        fromTranslation = 0f
        toTranslation = bottomGap.toFloat()

        // A hide only proceeds while the view is VISIBLE, so repeated hide calls do nothing.
        if (launcherViews.bottomView?.visibility != View.VISIBLE) {
            return
        }
        
        launcherViews.badgeView?.alpha = 0f
        launcherViews.bottomView?.translationY = 0f
    }

    // The flag is set only after the visibility guards pass, so an early return never sets it.
    LauncherManager.chatLauncherActive = true
    val fromAlpha = if (show) 0f else 1f
    val toAlpha = if (show) 1f else 0f

    val translationAnimator = ObjectAnimator.ofFloat(
        launcherViews.bottomView,
        "translationY",
        fromTranslation,
        toTranslation
    ).apply {
        duration = 200L
        interpolator = DecelerateInterpolator()
    }

    val alphaAnimator = ObjectAnimator.ofFloat(
        launcherViews.alphaView,
        "alpha",
        fromAlpha,
        toAlpha
    ).apply {
        duration = 200L
        interpolator = DecelerateInterpolator()
    }

    if (show) {
        // Launched as a child of this scope, so the refresh runs separately from the animations
        // started below.
        launch {
            LauncherManager.refreshLauncher(launcherViews)
        }
    } else {
        // Pin the final hidden offset and alpha once the animations end, in case the last frame
        // stopped short of the end value; the views go (GONE) and the next run may start.
        translationAnimator.addListener(LauncherAnimatorListener(launcherViews, bottomGap.toFloat(), 0))
        alphaAnimator.addListener(LauncherAnimatorListener(launcherViews, 0f, 1))

        if (clearOtherLaunchers) {
            if (!ApplicationManager.inBackground) {
                // Remove every launcher except the current one
                runCatching {
                    for ((hash, launcher) in LauncherManager.launchers) {
                        // Hash codes of the current launcher and each entry are compared, so the
                        // current launcher is kept and every other one is removed from the
                        // registry and the window.
                        if (LauncherManager.getCurrentLauncher().hashCode() != launcher.hashCode()) {
                            LauncherRegistry.activityViews.remove(hash)
                            LauncherManager.windowManager?.removeViewImmediate(launcher.container)
                            LauncherManager.removeLauncherViews(launcher)
                        }
                    }
                }
                // The map is emptied even if the loop threw, since runCatching swallows the
                // failure; the current launcher's entry is cleared too.
                LauncherManager.launchers.clear()
            }

            // Drives onDismissAnimationUpdate from 0 to the same gap, in parallel with the hide
            // animations.
            ValueAnimator.ofFloat(
                0f,
                bottomGap.toFloat() + 0f
            ).apply {
                duration = 200L
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    LauncherManager.onDismissAnimationUpdate(launcherViews, animation)
                }
                addListener(object : AnimatorListenerAdapter() {})
            }.start()
        } else if (!ApplicationManager.inBackground) {
            val activityHashes = ApplicationManager.activityHashCodes
            if (activityHashes.size > 1) {
                // At most three entries are used, so at most two launchers are reset; e.g. with
                // five hashes, the reversed list gives indices 1 and 2, the second and third
                // newest.
                val end = if (3 > activityHashes.size) activityHashes.size else 3
                // Newest entries first, skipping the newest one
                for (hash in activityHashes.reversed().subList(1, end)) {
                    val launcher = LauncherManager.launchers[hash] ?: continue
                    launcher.bottomView?.translationY = bottomGap.toFloat()
                    launcher.alphaView?.alpha = 0f
                }
            }
        }
    }

    alphaAnimator.start()
    translationAnimator.start()
}
