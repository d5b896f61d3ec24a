/*
 * onEvent's argument is untyped, so an implementation must cast it to the result type it expects.
 */
package app.log

/** Told about a frame's result when it arrives, and when no more will come. */
interface FrameListener {
    fun onEvent(closeable: Any?)

    fun onFinish()
}
