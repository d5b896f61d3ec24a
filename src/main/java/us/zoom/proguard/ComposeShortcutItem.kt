package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/**
 * A compose-box shortcut as the shortcut settings list it: the stored item, and whether it is one
 * of the app's own fixed shortcuts (local) rather than one the user's settings hold.
 */
data class ComposeShortcutItem(
    val shortcutItem: IMProtos.CustomizedComposeShortcutItem,
    val isLocal: Boolean
)
