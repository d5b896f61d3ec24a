package app.player2

/** A newly signed URL for the player's current video; either field may be absent. */
data class RefreshSignedUrlRequest(
  val playerId: Long? = null,
  val url: String? = null,
)
