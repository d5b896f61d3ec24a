/*
 * Holds an avatar's address, cache key and placeholder. A companion helper copies the launcher's
 * configured icon onto the launcher's floating button.
 */
package images

import android.graphics.drawable.Drawable

/**
 * The picture the launcher's button shows for a chat's attender: the image at url (kept under
 * imageKey), with placeholder shown until it loads or when it can't be had.
 */
class AvatarModel(val url: String?, val imageKey: String?, val placeholder: Drawable?) {
    companion object {
        /** Shows the launcher's current icon on the launcher's button again; with no icon set, the button keeps its own. */
        @JvmStatic
        fun load(launcher: app.launcher.LauncherViews) {
            // Returns early when the launcher properties or their drawable are missing.
            val icon = app.launcher.LauncherManager.launcherProperties?.drawable ?: return
            // A null fabState, fab or baseFab skips the call without error.
            launcher.fabState?.fab?.baseFab?.setImageDrawable(icon)
        }
    }
}
