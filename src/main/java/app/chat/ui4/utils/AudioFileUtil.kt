/*
 * Keeps a single MediaPlayer and the path it plays, which are set and cleared together under the
 * object's lock. play stops the current note (saving its position), starts the new one and posts
 * the ticker. The ticker stores the position and tells the path's row every 500 ms on the main
 * thread. Pause, stop and finish remove the ticker and release the player. Finishing forgets the
 * note's position, so the next play starts from the beginning. All progress goes to
 * AudioProgressStore and its listeners.
 */
package app.chat.ui4.utils

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Plays the chat's voice notes, one at a time: the note playing (by its path) tells its row its
 * position twice a second, and where it ends the row is told it stopped.
 */
object AudioFileUtil {
    /**
     * Ticks run on the main looper, whatever thread called play.
     */
    private val main = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    /**
     * null whenever player is null; the two fields change together.
     */
    private var playingPath: String? = null

    /** Whether the note of this path is playing. */
    @JvmStatic
    @Synchronized
    fun isPlaying(path: String?): Boolean = path != null && path == playingPath && player?.isPlaying == true

    /** Plays the note at the uri from the position (ms), stopping any other note first. */
    @JvmStatic
    @Synchronized
    fun play(uri: Uri, path: String, position: Int) {
        // The current note, if any, is paused first, so its position is kept before its player is
        // released. With nothing playing this returns at once.
        pause(playingPath)
        // Without an application context nothing plays, though any earlier note has already been
        // stopped.
        val context = MobilistenInitProvider.getApplicationContext() ?: return
        try {
            val next = MediaPlayer()
            next.setDataSource(context, uri)
            // Preparation is synchronous and runs on the calling thread.
            next.prepare()
            // A position of 0 or less starts from the beginning.
            if (position > 0) next.seekTo(position)
            // Reaching the end goes through finished, which forgets the position.
            next.setOnCompletionListener { finished(path) }
            next.start()
            // The fields are set only after start succeeds; if anything throws, the error is
            // logged and nothing counts as playing.
            player = next
            playingPath = path
            // The first tick runs as soon as the main thread is free; after that the ticker
            // reposts itself.
            main.post(ticker)
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    /** Pauses the note of this path where it is, keeping its position. */
    @JvmStatic
    @Synchronized
    fun pause(path: String?) {
        val current = player ?: return
        // A pause for any path other than the one playing does nothing.
        if (path != playingPath) return
        AudioProgressStore.saveProgress(current.currentPosition, path)
        // The row gets the saved position and playing set to false.
        AudioProgressStore.listeners[path]?.updateProgress(current.currentPosition, false)
        stop()
    }

    @Synchronized
    private fun stop() {
        // Removing the ticker first stops it from reposting for a player that is about to be
        // released.
        main.removeCallbacks(ticker)
        player?.release()
        player = null
        playingPath = null
    }

    @Synchronized
    private fun finished(path: String) {
        stop()
        // -1 removes the stored position, so the next play of this note starts from 0.
        AudioProgressStore.saveProgress(-1, path)
        AudioProgressStore.listeners[path]?.updateProgress(-1, false)
    }

    private val ticker = object : Runnable {
        override fun run() {
            // Takes the same lock as the synchronized methods, so a tick never reads a player that
            // is being released.
            synchronized(this@AudioFileUtil) {
                // These returns leave run before the repost, so ticking stops once nothing is
                // playing.
                val current = player ?: return
                val path = playingPath ?: return
                AudioProgressStore.saveProgress(current.currentPosition, path)
                AudioProgressStore.listeners[path]?.updateProgress(current.currentPosition, true)
            }
            // The repost is what gives the twice-a-second updates.
            main.postDelayed(this, 500)
        }
    }
}
