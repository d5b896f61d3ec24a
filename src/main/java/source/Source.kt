/*
 * Keeps one location string and passes it straight to MediaPlayer.setDataSource, which the player
 * needs before it is prepared.
 */
package source

import android.media.MediaPlayer

/** Where a player's sound comes from: a URL or a local file path. */
class Source(@JvmField val url: String) {
    fun setForMediaPlayer(mediaPlayer: MediaPlayer) {
        mediaPlayer.setDataSource(url)
    }
}
