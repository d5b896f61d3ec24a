package us.zoom.proguard

import us.zoom.feature.videoeffects.ui.avatar.Zm3DAvaterActionState

/**
 * What the 3D avatar tab is asked to do: redraw its list, show or close the actions sheet of an
 * avatar, or open the editor of a custom avatar (of a type and index, or a new one).
 */
data class AvatarUiState(
    val needRefreshCurrentCategory: Boolean = false,
    val needShowAvatarActionUI: Boolean = false,
    val avatarActionState: Zm3DAvaterActionState = Zm3DAvaterActionState(),
    val needShowAvatarEditUI: Boolean = false,
    val avatarType: Int = 0,
    val avatarIndex: Int = 0,
)
