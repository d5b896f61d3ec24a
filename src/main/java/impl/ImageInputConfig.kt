/*
 * One getter for the input image format, as an int constant.
 */
package impl

/** A use case that takes images in: the ImageFormat of them. */
interface ImageInputConfig {
    fun getInputFormat(): Int
}
