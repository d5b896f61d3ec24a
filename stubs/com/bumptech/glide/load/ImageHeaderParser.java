// Stand-in for Glide's ImageHeaderParser (an AAR): reads an image's type and EXIF orientation
// from the start of its data.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;

public interface ImageHeaderParser {
    int UNKNOWN_ORIENTATION = -1;

    enum ImageType {
        GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN
    }

    ImageType getType(InputStream is) throws IOException;

    /**
     * Takes any pool object, where Glide's takes an ArrayPool.
     */
    int getOrientation(InputStream is, Object byteArrayPool) throws IOException;
}
