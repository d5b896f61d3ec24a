/*
 * Groups nullable player settings: id, source URL and headers, playback and caching flags, and
 * library, key and video identifiers.
 */
package app.player2

data class InitializeRequest(
    val playerId: Long?,
    val url: String?,
    val headers: Map<String?, String?>?,
    val autoPlay: Boolean?,
    val looping: Boolean?,
    val allowBackgroundPlayback: Boolean?,
    val enableCaching: Boolean?,
    val libraryId: String?,
    val accessKey: String?,
    val videoId: String?
)
