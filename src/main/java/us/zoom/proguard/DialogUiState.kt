package us.zoom.proguard

/** The dialogs of the clips recording screen that show, and the text of the close dialog. */
data class DialogUiState(
    val showPermissionDialog: Boolean = false,
    val showStartDialog: Boolean = false,
    val showConfirmDialog: Boolean = false,
    val showLeaveDialog: Boolean = false,
    val showCloseDialog: Boolean = false,
    val dialogText: String = "",
)
