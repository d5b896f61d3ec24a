package app.push

/** An analytics event at a time; type 0 is the app going to the background. */
class PushEvent(@JvmField val timestamp: Long, @JvmField val type: Int)
