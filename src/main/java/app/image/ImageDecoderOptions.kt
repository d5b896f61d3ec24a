package app.image

import android.content.Context

/** How to decode: the [context] and the largest size wanted (0 for no limit). */
class ImageDecoderOptions(val context: Context, val maxWidth: Int = 0, val maxHeight: Int = 0)
