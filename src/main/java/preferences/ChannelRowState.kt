package preferences

/** What a channel row shows: its subtitle and its action. */
data class ChannelRowState(val showSubtitle: Boolean, val showAction: Boolean)
