/*
 * Stores two longs per video, under keys made by suffixing its URL: a URL u gives "u.position" and
 * "u.duration". apply writes to disk asynchronously.
 */
package app.player

import android.content.Context

/** Where each video was left (position and length, ms), kept by the video's URL. */
class VideoPlayerPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("bunny_video_positions", Context.MODE_PRIVATE)

    fun setVideoPosition(videoUrl: String, position: Long, duration: Long) {
        prefs.edit().putLong("$videoUrl.position", position).putLong("$videoUrl.duration", duration).apply()
    }
}
