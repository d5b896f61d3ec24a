package app.launcher

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.DimenUtil
import app.util.DelayedAction
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton

/**
 * LauncherMigrationListener — per-frame animation updater that moves and resizes the launcher
 * while it is migrated into the dismiss view.
 *
 *  - Reads the animated values "x", "y" and "launcher_size" (all Int) and applies them to the
 *    launcher window and to every base FAB.
 *  - Once the launcher reaches the target row and its x equals the start x or the animated "x1",
 *    it posts [DelayedAction] (index 8) on the anchor view, runs [onEnd] and, unless [public] is
 *    set, restores the FAB elevations.
 */
internal class LauncherMigrationListener(
    private val owner: LauncherDragListener,
    private val launcherView: LauncherViews,
    private val baseFabs: ArrayList<SalesIQFloatingActionButton>,
    private val targetY: Int,
    private val startX: Int,
    private val onEnd: () -> Unit,
    private val public: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val views = launcherView
        val fabs = baseFabs
        val endAction = onEnd
        // The "x", "y" and "launcher_size" values must be Int holders on this animator, otherwise
        // these casts throw ClassCastException.
        views.layoutParams?.x = animator.getAnimatedValue("x") as Int
        views.layoutParams?.y = animator.getAnimatedValue("y") as Int
        val launcherSize = animator.getAnimatedValue("launcher_size") as Int
        // Every base FAB gets the same size each frame, so they grow or shrink in step with the
        // launcher.
        fabs.forEach { button ->
            val params = button.layoutParams as ConstraintLayout.LayoutParams
            // The max width is raised along with the custom size so the constraint does not clip
            // the enlarged button.
            params.matchConstraintMaxWidth = launcherSize
            button.layoutParams = params
            button.setCustomSize(launcherSize)
        }
        // Positions written above only take effect on screen after this layout update.
        LauncherManager.updateLauncherLayout(views)
        views.layoutParams?.let { layoutParams ->
            if (layoutParams.y == targetY && (layoutParams.x == startX || animator.getAnimatedValue("x1") as Int == layoutParams.x)) {
                // The delayed action is posted on the anchor view, so it runs only if the anchor
                // view exists.
                views.fabState?.anchorView?.postDelayed(DelayedAction(owner, 8), 300L)
                endAction.invoke()

                // Elevations are restored only for non-public launchers: 6dp for the FAB and 2dp
                // for its base.
                if (!public) {
                    val fab = views.fabState?.fab
                    val baseFab = fab?.baseFab
                    fab?.elevation = DimenUtil.dpToPxFloat(6)
                    baseFab?.elevation = DimenUtil.dpToPxFloat(2)
                }
            }
        }
    }
}
