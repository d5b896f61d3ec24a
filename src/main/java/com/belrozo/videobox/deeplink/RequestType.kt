/*
 * Lists request kinds, each with a numeric value, and lets them travel through a Parcel.
 */
package com.belrozo.videobox.deeplink

import android.os.Parcel
import android.os.Parcelable

enum class RequestType(val value: Long) : Parcelable {

    RequestTypeNone(0),
    RequestTypeDeepLink(1);

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RequestType> = object : Parcelable.Creator<RequestType> {
            override fun createFromParcel(parcel: Parcel): RequestType {
                // The int read here is used as an index into values(), so 1 returns
                // RequestTypeDeepLink. An index outside 0..1 throws.
                return values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<RequestType?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromNumber(number: Long): RequestType {
            // Matches on value, not ordinal. A number with no match makes first throw
            // NoSuchElementException.
            return values().first { it.value == number }
        }
    }
}
