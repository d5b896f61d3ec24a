/*
 * Snapshot of one player's playback state; every field is nullable and defaults to null when
 * unset.
 */
package app.player2

data class VideoState(
  val playerId: Long? = null,
  val positionMillis: Long? = null,
  val durationMillis: Long? = null,
  val isPlaying: Boolean? = null,
  val isBuffering: Boolean? = null,
  val isCompleted: Boolean? = null,
  val bufferedPercentage: Double? = null,
  val currentQuality: PlayerMode? = null,
  val isInPictureInPicture: Boolean? = null
)
