/*
 * Defines the three actions an avatar sheet can show; sealed, so no other kinds exist. Each fixes
 * its label and colour, and whoever creates it passes the action to run on the chosen avatar.
 */
package us.zoom.feature.videoeffects.ui.avatar

import us.zoom.proguard.AvatarElement
import us.zoom.videomeetings.R

/** A row of an avatar's actions sheet: its label, the label's colour, and what it does to the avatar. */
sealed class AvatarActionItem(val textRes: Int, val textColor: Int, val execute: (AvatarElement) -> Unit) {

    class ApplyAvatarAction(execute: (AvatarElement) -> Unit) :
        AvatarActionItem(R.string.zm_video_effects_avatar_apply, R.color.zm_v1_white, execute)

    /**
     * Uses the remove-background label and remove colour, as the list's remove button does.
     */
    class RemoveAvatarAction(execute: (AvatarElement) -> Unit) :
        AvatarActionItem(R.string.zm_video_effects_remove_background, R.color.zm_video_effects_remove_text, execute)

    class CheckAvatarAction(execute: (AvatarElement) -> Unit) :
        AvatarActionItem(R.string.zm_video_effects_avatar_check, R.color.zm_v1_white, execute)
}
