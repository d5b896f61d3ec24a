package app.player2

/**
 * The video player plugin's manager of one player: the first commit's name for player.VideoPlayer (log tag
 * "ExoBunnyPlayerManager"), whose members its callers use. Java callers name VideoPlayer itself.
 */
typealias BunnyPlayerManager = player.VideoPlayer
