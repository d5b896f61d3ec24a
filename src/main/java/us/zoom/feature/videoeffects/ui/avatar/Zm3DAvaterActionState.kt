/*
 * Describes the avatar action sheet: the avatar it targets, its ordered actions and the callback
 * run on cancel.
 */
package us.zoom.feature.videoeffects.ui.avatar

import us.zoom.proguard.AvatarElement

data class Zm3DAvaterActionState(
    val targetItem: AvatarElement? = null,
    val actions: List<AvatarActionItem> = emptyList(),
    val onCancel: () -> Unit = {},
)
