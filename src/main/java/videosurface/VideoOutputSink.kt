/*
 * A lambda-friendly interface through which players receive a new output.
 */
package videosurface

/** A player's video output: a surface to draw to, or null for none. */
fun interface VideoOutputSink {
    fun setVideoOutput(output: Any?)
}
