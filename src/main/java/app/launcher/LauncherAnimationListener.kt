package app.launcher

/**
 * LauncherAnimationListener — per-frame updater for the launcher views.
 *
 *  - mode == 0: position animation — writes the animated "x" and "y_with_margin" values into the
 *    launcher's window layout params, then calls LauncherManager.updateLauncherLayout.
 *  - any other mode: sets the animated value as translationY of the launcher FAB.
 */
class LauncherAnimationListener(
    private val launcherView: LauncherViews,
    private val mode: Int
) : android.animation.ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        if (mode == 0) {
            // Mode 0 expects Float holders named "x" and "y_with_margin"; fractions are truncated
            // by toInt.
            val x = animation.getAnimatedValue("x") as Float
            val y = animation.getAnimatedValue("y_with_margin") as Float
            val capturedX = x.toInt()
            val capturedY = y.toInt()

            launcherView.apply {
                layoutParams?.run {
                    this.x = capturedX
                    this.y = capturedY
                }
            }

            // Without this call the new x and y stay in the params and the window does not move.
            LauncherManager.updateLauncherLayout(launcherView)
        } else {
            // Other modes read the animator's single unnamed value, which must be a Float.
            launcherView.fabState?.fab?.translationY = animation.animatedValue as Float
        }
    }
}
