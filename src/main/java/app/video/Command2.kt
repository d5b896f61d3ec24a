/*
 * A single throwing method, so a video job can be written as a lambda.
 */
package app.video

/** A unit of video work, such as converting a frame; it may throw. */
fun interface Command2 {
    @Throws(Exception::class)
    fun run()
}
