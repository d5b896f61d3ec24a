/*
 * A fun interface, so a lambda can serve as a reporter.
 */
package us.zoom.apm.fps

/** Gets each finished page record of the FPS handler. */
fun interface JankReporter {
    fun report(record: ZMFpsHandler.PageRecord)
}
