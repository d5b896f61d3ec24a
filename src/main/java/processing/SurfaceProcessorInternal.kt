/*
 * A single-method callback, usable as a lambda, that receives each ready output surface.
 */
package processing

/** A processor of camera frames, told of each output surface once it is ready. */
fun interface SurfaceProcessorInternal {
    fun onOutputSurface(surfaceOutput: SurfaceOutput)
}
