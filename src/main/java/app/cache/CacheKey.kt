/*
 * Defines a cache key made of a string plus string extras that can be passed through a Parcel.
 * writeToParcel writes the key, the extras count, then each entry's key and value, and
 * ParcelCreator with type 0 reads them back in that exact order.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable

internal data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    constructor(key: String) : this(key, emptyMap())

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = ParcelCreator(0) as Parcelable.Creator<CacheKey>
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(key)
            // The count must come before the pairs, because the reader loops exactly that many
            // times.
            writeInt(extras.size)
            extras.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }
}
