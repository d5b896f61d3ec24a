package app.graphics

import android.graphics.Bitmap

/** An image for drawing in Compose, backed by an Android bitmap. */
class ImageBitmapHolder(val bitmap: Bitmap)
