/*
 * Describes a camera image by its size and planes; close it to release its buffer.
 */
package camera

import java.nio.ByteBuffer

/** A camera image: its size, its planes and the buffer it holds until closed. */
abstract class ImageProxy(val width: Int, val height: Int) : AutoCloseable {
    /**
     * One entry per plane of the image.
     */
    abstract val planes: Array<Plane>

    /** One plane: its bytes and the distance between neighbouring pixels in them. */
    class Plane(val buffer: ByteBuffer, val pixelStride: Int)
}
