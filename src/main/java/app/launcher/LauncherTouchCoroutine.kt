package app.launcher

import android.view.MotionEvent
import kotlinx.coroutines.delay

/**
 * LauncherTouchCoroutine — waits for the launcher's drag delay, then hands the touch event to
 * the drag listener unless the launcher is initialized, and finally clears the dismissed flag.
 */
internal suspend fun launcherTouchCoroutine(
    launcher: LauncherDragListener,
    gesture: MotionEvent
) {
    delay(LauncherManager.dragStartDelay)
    // The drag is skipped if initialization finished during the delay.
    if (!LauncherManager.initialized) {
        launcher.handleDrag(gesture)
    }
    // The flag is cleared whether or not the drag ran.
    LauncherManager.launcherDismissed = false
}
