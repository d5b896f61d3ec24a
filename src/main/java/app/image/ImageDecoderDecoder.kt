/*
 * Pairs an image source with its decoding options, and turns the source into a platform
 * ImageDecoder source.
 */
package app.image

import android.graphics.ImageDecoder
import java.nio.ByteBuffer

/** Decodes the image of [source] with the platform's ImageDecoder, as [options] say. */
class ImageDecoderDecoder(val source: ImageSource, val options: ImageDecoderOptions) {
    /**
     * The helper reads the whole image source into a byte array and wraps it in a ByteBuffer, so
     * the platform decodes from memory.
     */
    companion object {
        /** The platform source for [imageSource]: its bytes, read whole. */
        @JvmStatic
        fun toImageDecoderSource(decoder: ImageDecoderDecoder, imageSource: ImageSource): ImageDecoder.Source =
            ImageDecoder.createSource(ByteBuffer.wrap(imageSource.source().readByteArray()))
    }
}
