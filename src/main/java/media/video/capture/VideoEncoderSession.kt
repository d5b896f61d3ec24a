package media.video.capture

import androidx.concurrent.futures.j_2

/** A video encoder's session with a surface; [completer] completes its release future once it is released. */
class VideoEncoderSession {
    @JvmField
    val completer = j_2<Any?>()

    val isReleased: Boolean
        get() = completer.future.isDone
}
