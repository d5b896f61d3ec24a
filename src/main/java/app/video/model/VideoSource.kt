package app.video.model

/** The video that play data describes is the library's video itself. */
typealias VideoSource = VideoModel
