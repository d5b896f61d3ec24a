/*
 * Saves the current position and duration for videoUrl, reading both on the main thread and
 * writing them to videoPlayerPrefs on the IO dispatcher.
 */
package app.player

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePositionJob(videoUrl: String, player: BunnyVideoController) {
    try {
        val currentPosition = withContext(Dispatchers.Main) { player.playerImpl.currentPosition }
        val duration = withContext(Dispatchers.Main) { player.playerImpl.duration }
        
        // A zero or negative position or duration skips the save, leaving any stored value as it
        // was.
        if (currentPosition > 0 && duration > 0) {
            withContext(Dispatchers.IO) {
                player.videoPlayerPrefs.setVideoPosition(
                    videoUrl = videoUrl,
                    position = currentPosition,
                    duration = duration,
                )
            }
            
            Log.d("BunnyVideoPlayer", "Position saved for $videoUrl: ${BunnyVideoController.formatPosition(currentPosition)}")
        }
    } catch (e: Exception) {
        Log.e("BunnyVideoPlayer", "Error saving current position", e)
    }
}
