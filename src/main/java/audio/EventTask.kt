/*
 * Runs one event delivery: every kind goes to onAudioSinkError, and a null listener drops it.
 */
package audio

/** Hands an audio event to the dispatcher's listener; [kind] 8 is an audio sink error. */
class EventTask(private val dispatcher: AudioEventDispatcher, private val error: Exception?, private val kind: Int) : Runnable {
    override fun run() {
        dispatcher.listener?.onAudioSinkError(error)
    }
}
