package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

class VideoCompressor(
    private val context: Context,
    private val uri: Uri,
    private val file: File
) {
    /**
     * Suspends until the listener or the catch below resumes the continuation.
     */
    suspend fun compress(): Any? {
        return suspendCancellableCoroutine<Unit?> { continuation ->
            // Re-encode as HEVC video at 2 Mbit/s with AAC audio
            val encoderFactory = DefaultEncoderFactory.Builder(context)
                .setRequestedVideoEncoderSettings(
                    VideoEncoderSettings.Builder().setBitrate(2000000).build()
                )
                .build()
            val listener = CompressionListener(continuation, file)
            // HEVC video with AAC audio; the video encoder is asked for 2,000,000 bit/s.
            val transformer = Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H265)
                .setAudioMimeType(MimeTypes.AUDIO_AAC)
                .setEncoderFactory(encoderFactory)
                .addListener(listener)
                .build()
            val mediaItem = MediaItem.fromUri(uri)
            val editedMediaItem = EditedMediaItem.Builder(mediaItem).build()
            try {
                // The output goes to the given file's absolute path.
                transformer.start(editedMediaItem, file.absolutePath)
            } catch (e: Exception) {
                // If start throws at once, the caller gets that exception instead of waiting on
                // the listener.
                continuation.resumeWith(Result.failure(e))
            }
            // Cancelling the calling coroutine cancels the running transformer.
            continuation.invokeOnCancellation { transformer.cancel() }
        }
    }
}
