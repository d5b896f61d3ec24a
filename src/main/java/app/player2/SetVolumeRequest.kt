/*
 * Carries a player id and a volume level, both optional, for setVolume.
 */
package app.player2

data class SetVolumeRequest (
  val playerId: Long? = null,
  val volume: Double? = null

)
