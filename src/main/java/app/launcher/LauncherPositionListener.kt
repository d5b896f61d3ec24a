package app.launcher

import android.animation.Animator
import android.content.res.Configuration
import app.display.FontManager
import app.support.DimenUtil
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

/**
 * LauncherPositionListener — fires at the end of the launcher position animation.
 *
 *  - Logs the end position and its distance from the bottom of the screen.
 *  - In landscape calls [FontManager.adjustForLandscape] first.
 *  - Passes the end position, the collapsed state (!expanded) and the callback to
 *    [FontManager.updateLauncherPosition].
 */
internal class LauncherPositionListener(
    launcherView: LauncherViews,
    private val endPosition: Ref.FloatRef,
    private val expanded: Boolean,
    private val callback: MobilistenToggleFAB.c
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // The end position is truncated to Int, for example 412.8 becomes 412.
        endPosition.element.toInt().also { capturedYPos ->
            LiveChatUtil.log("LauncherPos onEnd ${endPosition.element} ${LauncherManager.screenHeight - endPosition.element.toInt() - DimenUtil.dpToPx(88)}")

            // In landscape the adjustment runs before the position update, so the update uses the
            // adjusted state.
            if (LauncherManager.application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                FontManager.adjustForLandscape()
            }

            // The flag is inverted here, so the callee receives true when the launcher is
            // collapsed.
            FontManager.updateLauncherPosition(capturedYPos, !expanded, callback)
            LiveChatUtil.log("LauncherPos AnimationEnd")
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
