package player

/** Hears a player's renderers and hands their events to the player. */
class ComponentListener(val player: PlayerImpl)
