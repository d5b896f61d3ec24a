/*
 * A thread named after the message id, which hands the uri, path and position to
 * AudioFileUtil.play.
 */
package app.chat.ui4.utils

import android.net.Uri

/** Plays the voice note (by its path) from the position (ms) on its own thread, as a seek does. */
class AudioDownloadTask(private val uri: Uri, private val path: String, private val messageId: String?, private val position: Int) :
    Thread("siq-audio-$messageId") {
    override fun run() {
        // play is synchronized, so this thread waits for any other call in progress.
        AudioFileUtil.play(uri, path, position)
    }
}
