package app.launcher

import android.view.WindowManager

/**
 * LauncherSyncCoroutine — copies the given position to the window layout params of every other
 * launcher view (all whose layout differs from the source's) and refreshes their layout.
 */
internal fun syncLauncherViews(source: LauncherViews, params: WindowManager.LayoutParams) {
    // Entries are copied to a list first, so changes to the map during the loop do not break
    // iteration.
    LauncherManager.launchers.entries.toList().forEach { entry ->
        val anchorV = entry.value
        val currentLayout = anchorV.layout
        // Views without a layout, and the source itself, are skipped.
        if (currentLayout != null && currentLayout != source.layout) {
            val anchorV2: LauncherViews = anchorV
            (anchorV2.layout?.layoutParams as? WindowManager.LayoutParams)?.run {
                x = params.x
                y = params.y
            }
            LauncherManager.updateLauncherLayout(anchorV2)
        }
    }
}
