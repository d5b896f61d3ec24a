/*
 * check throws IllegalStateException on a second dispatch of the same frame and leaves the flag as
 * it was.
 */
package app.log

/** Marks a started frame as handed on, once every captor has seen it start; a frame goes once. */
class FrameNotifier(val frame: CapturedFrame) {
    fun dispatch() {
        check(!frame.dispatched) { "Frame ${frame.frameNumber} was already dispatched" }
        frame.dispatched = true
    }
}
