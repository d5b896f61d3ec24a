/*
 * Player id and URL to download, carried by PlayerCodec under tag 128.
 */
package app.player2

data class DownloadRequest (
  val playerId: Long? = null,
  val url: String? = null,
)
