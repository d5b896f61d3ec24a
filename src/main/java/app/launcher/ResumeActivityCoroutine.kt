/*
 * Rebuilds the launcher for the current activity: removes its existing chat view, then creates a
 * new one with animation.
 */
package app.launcher

import manager.ApplicationManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.resumeActivity(activityTag: String) {
    LauncherManager.removeChatView(ApplicationManager.currentActivity)
    LauncherManager.createLauncherAsync(ApplicationManager.currentActivity, addWithoutAnimation = false, showLauncher = true)
}
