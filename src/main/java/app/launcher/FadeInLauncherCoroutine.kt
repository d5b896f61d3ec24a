/*
 * After a 100 ms pause, fades the launcher's badge view from fully transparent to opaque over 150
 * ms with decelerating easing, attaching a CheckableOwnerB built from the launcher and 1 as
 * listener.
 */
package app.launcher

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import app.chat.ui4.CheckableOwnerB

internal class FadeInLauncherCoroutine(private val launcher: LauncherViews) {
    suspend fun invokeSuspend() {
        kotlinx.coroutines.delay(100)
        val newFadeAnimator = ObjectAnimator.ofFloat(launcher.badgeView, "alpha", 0f, 1f)
        newFadeAnimator.duration = 150
        newFadeAnimator.interpolator = DecelerateInterpolator()
        newFadeAnimator.addListener(CheckableOwnerB(this.launcher, 1))
        newFadeAnimator.start()
    }
}
