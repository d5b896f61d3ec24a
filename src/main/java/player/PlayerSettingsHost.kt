package player

/** A view of the player's settings and the controller its clicks go to. */
class PlayerSettingsHost(val controller: PlayerSettingsController)
