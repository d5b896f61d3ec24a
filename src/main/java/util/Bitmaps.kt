package util

import android.graphics.Bitmap

/** Bitmap helpers. */
object Bitmaps {
    /** The configs a transformation may produce and a cached bitmap may keep. */
    @JvmField
    val CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}
