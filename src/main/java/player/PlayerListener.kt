package player

/** Told of a player's events. */
fun interface PlayerListener {
    fun onRenderedFirstFrame()
}
