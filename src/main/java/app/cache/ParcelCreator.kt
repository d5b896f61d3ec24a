/*
 * Rebuilds several Parcelable types from a parcel, with the integer given at construction choosing
 * which one, so a single creator class can back many CREATOR fields; CacheKey uses type 0. A
 * parcel carries no field names, so each branch must read its fields in the same order the
 * matching writer wrote them. newArray repeats the same type switch so that arrays match the
 * created objects. Any type outside 0 to 9 falls through to parsing a JSON value from a string.
 */
package app.cache

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import com.urbanairship.UALog
import hc.i_2
import r6.e_2
import s9.g_2
import java.util.Locale

internal class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                // The key is read first and the !! throws if it was written as null.
                CacheKey(
                    parcel.readString()!!,
                    mutableMapOf<String, String>().apply {
                        // Reads the entry count and then that many key and value pairs; a count of
                        // 0 yields an empty map, and a null string anywhere throws through the !!.
                        repeat(parcel.readInt()) {
                            val key = parcel.readString()!!
                            put(key, parcel.readString()!!)
                        }
                    }
                )
            }
            1 -> i_2(parcel.readString())
            2 -> {
                app.activity.result.ActivityResult(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                )
            }
            3 -> {
                // The IntentSender must be present, since the !! throws otherwise, while the
                // Intent may be null; the two trailing ints keep their written order.
                app.activity.result.IntentSenderRequest(
                    parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                    parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            4 -> {
                // The parcel is passed to the constructor before the six fields below are read, so
                // any reads that constructor makes come first in the stream.
                e_2(parcel).apply {
                    p = parcel.readString()
                    G = parcel.readFloat()
                    // This boolean is stored as an int, and only 1 counts as true.
                    H = parcel.readInt() == 1
                    I = parcel.readString()
                    J = parcel.readInt()
                    K = parcel.readInt()
                }
            }
            5 -> {
                // The constructor arguments are overwritten by the height and width read at the
                // end of this block.
                s9.e_2(
                    0,
                    0,
                ).apply {
                    p = parcel.readInt()
                    B = parcel.readFloat()
                    G = parcel.readFloat()
                    H = parcel.readInt()
                    I = parcel.readFloat()
                    J = parcel.readInt()
                    K = parcel.readInt()
                    L = parcel.readInt()
                    M = parcel.readInt()
                    // This boolean is stored as a byte, and any nonzero value counts as true.
                    N = parcel.readByte().toInt() != 0
                    // Margins and size come after the class-specific fields, in the order bottom,
                    // left, right, top, height, width.
                    bottomMargin = parcel.readInt()
                    leftMargin = parcel.readInt()
                    rightMargin = parcel.readInt()
                    topMargin = parcel.readInt()
                    height = parcel.readInt()
                    width = parcel.readInt()
                }
            }
            6 -> {
                // As with type 5, the constructor arguments are replaced by the height and width
                // read last, and the margins follow the same order.
                g_2(
                    -2,
                    -2,
                ).apply {
                    N = parcel.readFloat()
                    O = parcel.readFloat()
                    P = parcel.readInt()
                    Q = parcel.readFloat()
                    R = parcel.readInt()
                    S = parcel.readInt()
                    T = parcel.readInt()
                    U = parcel.readInt()
                    V = parcel.readByte().toInt() != 0
                    bottomMargin = parcel.readInt()
                    leftMargin = parcel.readInt()
                    rightMargin = parcel.readInt()
                    topMargin = parcel.readInt()
                    height = parcel.readInt()
                    width = parcel.readInt()
                }
            }
            7 -> {
                s9.i_2().apply {
                    p = parcel.readInt()
                    B = parcel.readInt()
                }
            }
            8 -> ub.c(parcel)
            9 -> {
                w9.b_2(0).apply {
                    p = parcel.readInt()
                    // Nullable fields go through readSerializable so that a written null comes
                    // back as null. Each cast throws ClassCastException if the stored object has a
                    // different type.
                    B = parcel.readSerializable() as Int?
                    G = parcel.readSerializable() as Int?
                    H = parcel.readSerializable() as Int?
                    I = parcel.readSerializable() as Int?
                    J = parcel.readSerializable() as Int?
                    K = parcel.readSerializable() as Int?
                    L = parcel.readSerializable() as Int?
                    M = parcel.readInt()
                    N = parcel.readString()
                    O = parcel.readInt()
                    P = parcel.readInt()
                    Q = parcel.readInt()
                    S = parcel.readString()
                    T = parcel.readString()
                    U = parcel.readInt()
                    W = parcel.readSerializable() as Int?
                    Y = parcel.readSerializable() as Int?
                    Z = parcel.readSerializable() as Int?
                    a0 = parcel.readSerializable() as Int?
                    b0 = parcel.readSerializable() as Int?
                    c0 = parcel.readSerializable() as Int?
                    d0 = parcel.readSerializable() as Int?
                    g0 = parcel.readSerializable() as Int?
                    e0 = parcel.readSerializable() as Int?
                    f0 = parcel.readSerializable() as Int?
                    X = parcel.readSerializable() as Boolean?
                    R = parcel.readSerializable() as Locale?
                    h0 = parcel.readSerializable() as Boolean?
                }
            }
            else -> {
                try {
                    // Parses the JSON text stored as a single string.
                    zc.g_2.z(parcel.readString())
                } catch (e: zc.a_2) {
                    UALog.e(e, "JsonValue - Unable to create JsonValue from parcel.")
                    // If parsing fails, the error is logged and zc.g_2.B is returned, so the
                    // unparcel does not fail.
                    zc.g_2.B
                }
            }
        }
    }

    /**
     * This must mirror the createFromParcel switch so that array element types match the objects
     * produced; unknown types get zc.g_2 arrays.
     */
    override fun newArray(size: Int): Array<*> {
        return when (type) {
            0 -> arrayOfNulls<CacheKey>(size)
            1 -> arrayOfNulls<i_2>(size)
            2 -> arrayOfNulls<app.activity.result.ActivityResult>(size)
            3 -> arrayOfNulls<app.activity.result.IntentSenderRequest>(size)
            4 -> arrayOfNulls<e_2>(size)
            5 -> arrayOfNulls<s9.e_2>(size)
            6 -> arrayOfNulls<g_2>(size)
            7 -> arrayOfNulls<s9.i_2>(size)
            8 -> arrayOfNulls<ub.c>(size)
            9 -> arrayOfNulls<w9.b_2>(size)
            else -> arrayOfNulls<zc.g_2>(size)
        }
    }
}
