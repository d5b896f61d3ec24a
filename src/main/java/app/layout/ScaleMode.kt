/*
 * A single-method interface: callers multiply both source sides by the returned factor to get the
 * drawn size.
 */
package app.layout

/** How an image of one size is scaled into a box of another: the factor to scale it by. */
fun interface ScaleMode {
    fun scaleFactor(srcWidth: Float, srcHeight: Float, dstWidth: Float, dstHeight: Float): Float
}
