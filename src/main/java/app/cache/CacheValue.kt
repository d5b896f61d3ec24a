/*
 * Holds a cached bitmap with arbitrary extras and gives it value equality. Two values are equal
 * only when both the bitmap and the extras map are equal, and the hash combines those same two
 * fields.
 */
package app.cache

import android.graphics.Bitmap

internal class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any>, ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheValue) return false

        if (bitmap != other.bitmap) return false
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
