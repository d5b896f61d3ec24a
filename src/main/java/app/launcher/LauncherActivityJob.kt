/*
 * Suspends while LauncherManager creates the launcher with animation, visible only if
 * shouldShowLauncher allows.
 */
package app.launcher

import android.app.Activity

 suspend fun Activity.launcherActivityJob() {
    LauncherManager.createLauncherAsync(
        activity = this,
        addWithoutAnimation = false,
        showLauncher=LauncherManager.shouldShowLauncher(this)
    )
}
