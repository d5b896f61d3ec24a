package app.player2

/**
 * The stream player's initialize request as the manager keeps it (VideoPlayer.pendingInitialize):
 * refreshing a signed URL rebuilds it with new ids and carries the other fields over.
 */
data class PlayerState(
    val id: Int,
    val libraryId: String,
    val videoId: String,
    val cdnHostname: String?,
    val title: String?,
    val accessKey: String?,
    val startPositionMillis: Long,
    val isCachingEnabled: Boolean,
    val isPipEnabled: Boolean,
)
