package player

/** The callbacks of one player, which frame and state events are handed to. */
class PlayerCallbacks(@JvmField val player: PlayerCore)
