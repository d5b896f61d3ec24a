/*
 * Declares bitmap decoding, lookups of the header's type and orientation, and a way to stop
 * buffers from growing.
 */
package imageio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType

/** Reads an image from data it can read more than once. */
interface ImageReader {
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    fun getImageType(): ImageType

    fun getImageOrientation(): Int

    fun stopGrowingBuffers()
}
