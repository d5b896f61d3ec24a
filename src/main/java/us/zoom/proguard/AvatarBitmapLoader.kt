/*
 * Decodes an avatar file into a bitmap; a null or empty path returns null without touching
 * storage.
 */
package us.zoom.proguard

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Loads an avatar picture from its file; null when there is no path or the file can't be decoded. */
object AvatarBitmapLoader {
    @JvmStatic
    fun loadBitmap(path: String?): Bitmap? = if (path.isNullOrEmpty()) null else BitmapFactory.decodeFile(path)
}
