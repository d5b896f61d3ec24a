/*
 * The audio event path: a renderer owns a dispatcher, and the dispatcher's listener receives sink
 * errors.
 */
package audio

/** Renders audio; its events reach the app through [eventDispatcher]. */
class AudioRenderer(val eventDispatcher: AudioEventDispatcher)

/** Hands audio events to [listener] on [handler]'s thread; with no handler they are not sent. */
class AudioEventDispatcher(val handler: Any?, val listener: AudioEventListener?)

/** Told of audio events. */
fun interface AudioEventListener {
    /**
     * The error may be null.
     */
    fun onAudioSinkError(error: Exception?)
}
