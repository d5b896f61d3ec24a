/*
 * Optional-field progress report for one player's download, carried by DownloadCodec.
 */
package app.player2

data class DownloadProgress (
  val playerId: Long? = null,
  val progress: Double? = null,
  val isComplete: Boolean? = null,
  val error: String? = null,
)
