package us.zoom.proguard

/**
 * What the server tells of a channel before one joins it: its name (null when the preview failed), whether the user
 * is a member or has an invitation, and whether joining needs a request (to a private or a public channel) or is open.
 */
data class GroupPreviewInfo(
    val groupName: String?,
    val isMember: Boolean,
    val hasInvitation: Boolean,
    val isRequestJoinGroup: Boolean,
    val isRequestJoinPublicGroup: Boolean,
    val isJoinablePublicGroup: Boolean
)
