package chats

/** A chat still to be started, ranked by [weight] or [priority], then by [title] and [key]. */
class PendingNewChat(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val weight: Int,
    @JvmField val priority: Int,
)
