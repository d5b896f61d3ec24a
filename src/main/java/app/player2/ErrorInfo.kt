/*
 * Optional-field error for one player, carried by DownloadCodec under tag 129.
 */
package app.player2

data class ErrorInfo (
  val playerId: Long? = null,
  val code: String? = null,
  val message: String? = null,
)
