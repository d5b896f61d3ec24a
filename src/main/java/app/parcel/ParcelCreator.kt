/*
 * Rebuilds objects from a Parcel, with the integer `type` given at construction choosing which
 * class is created. `createFromParcel` and `newArray` switch on the same number, so one creator
 * instance always yields one kind of object and arrays of that same kind. A Parcel is a sequential
 * stream with no field names, so each branch must read values in exactly the order the matching
 * writer wrote them. Any `type` outside 0 to 28 falls to the last branch, which reads a strong
 * binder into a ParcelHolder.
 */
package app.parcel

import android.media.MediaDescription
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.appcompat.widget.Q_2
import androidx.appcompat.widget.l_2
import androidx.core.widget.i_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c
import androidx.fragment.app.d0_2
import androidx.fragment.app.k0_2
import androidx.fragment.app.q0_2
import androidx.swiperefreshlayout.widget.j_2
import androidx.versionedparcelable.ParcelImpl
import binder.BinderProxy
import binder.ParcelHolder
import binder.ServiceInterface
import app.chat.ui2.SavedState
import com.google.android.material.checkbox.d_2
import com.google.android.material.datepicker.o
import com.google.android.material.slider.f_2
import com.urbanairship.push.PushMessage
import app.flow.FormState
import app.imaging.ChildState
import json.JsonValue
import metrics.MetricsSet
import payload.ResultPayload
import state.FlagState
import state.NamedParcelMap
import state.NamedParcelValue
import wrapper.ParcelWrapper
import java.util.Date

/**
 * Each index is used in both `when` blocks. A new case needs the same number in both, or arrays
 * will not match the objects created.
 */
class ParcelCreator(val type: Int): Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when(type) {
            0 -> return ParcelImpl(parcel)
            1 -> return parcel.let {
                    // Strings are read with `!!`, so a string written as null throws
                    // NullPointerException. The dates are cast to non-null `Date`, so a null
                    // serialized value also makes the cast throw.
                    FormState(
                        name = it.readString()!!,
                        label = it.readString()!!,
                        flag = it.readString()!!,
                        startDate = it.readSerializable() as Date,
                        endDate = it.readSerializable() as Date,
                        discordManaged = it.readInt() != 0,
                        metadata = if (it.readInt() != 0) {
                            // Metadata has a presence int first. If it is nonzero, a size and that
                            // many key/value string pairs follow. For example, flag 1 and size 2
                            // read four strings. Flag 0 gives a null map and reads no size.
                            val size = it.readInt()
                            // LinkedHashMap keeps entries in parcel order, and the size serves as
                            // its initial capacity.
                            val newMap = LinkedHashMap<String, String>(size)
                            for (i in 0 until size) {
                                newMap[it.readString()!!] = it.readString()!!
                            }
                            newMap
                        } else {
                            null
                        },
                        schemaId = it.readString()!!,
                        schemaData = it.readParcelable<JsonValue>(FormState::class.java.classLoader)!!,
                        metadataJson = it.readParcelable<JsonValue>(FormState::class.java.classLoader)!!,
                        requireScopeCompleted = it.readInt() != 0,
                        overscopingPrecluded = it.readInt() != 0
                    )
                }
            2 -> return parcel.let {
                    // Nine ints are read in the order the constructor arguments are listed.
                    MetricsSet(
                        dropped_frames = it.readInt(),
                        dropped_frames_by_thread = it.readInt(),
                        dropped_frames_by_presentation = it.readInt(),
                        playback_time = it.readInt(),
                        buffer_underruns = it.readInt(),
                        active_video_decoder = it.readInt(),
                        initial_bitrate = it.readInt(),
                        active_video_bitrate = it.readInt(),
                        active_audio_bitrate = it.readInt()
                    )
                }
            3 -> return parcel.let {
                    // `implicitFilenames` reads a count n, then n parcelables. With n = 0, the
                    // range `1..0` is empty and the list is empty.
                    ResultPayload(
                        parsedData = it.readParcelable<Parcelable>(ResultPayload::class.java.classLoader)!!,
                        first = (it.readInt() != 0),
                        implicitFilenames = (1..it.readInt()).map { _ -> it.readParcelable<Parcelable>(ResultPayload::class.java.classLoader)!! },
                        explicitFilename = it.readString()!!
                    )
                }
            4 -> return parcel.let {
                    // The object is built empty and then filled. `child` has no `!!`, so a null
                    // written there stays null.
                    SavedState().apply {
                        value = it.readInt()
                        child = it.readParcelable<ChildState>(SavedState::class.java.classLoader)
                    }
                }
            5 -> return parcel.let {
                    NamedParcelMap(
                        pack = it.readString()!!,
                        component = it.readString()!!,
                        parameters = run {
                            // Unlike FormState metadata, this map has no presence flag. The size
                            // is read directly, so the map is never null.
                            val size = it.readInt()
                            val newMap = LinkedHashMap<String, NamedParcelValue>(size)
                            for (i in 0 until size) {
                                newMap[it.readString()!!] = it.readParcelable(NamedParcelMap::class.java.classLoader)!!
                            }
                            newMap
                        }
                    )
                }
            6 -> return parcel.let {
                    FlagState(
                        positive = it.readInt() != 0
                    )
                }
            7 -> return parcel.let {
                    // A null bundle is replaced by an empty Bundle, so PushMessage always receives
                    // a non-null one.
                    PushMessage(
                        it.readBundle(PushMessage::class.java.classLoader) ?: Bundle()
                    )
                }
            8 -> return parcel.let {
                    MediaItem(it!!)
                }
            9 -> return parcel.let {
                    // The platform MediaDescription parsed by its own CREATOR is passed to
                    // `MediaDescriptionCompat.a`.
                    MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(it))
                }
            10 -> return parcel.let {
                    MediaMetadataCompat(it!!)
                }
            11 -> return parcel.let {
                    // Kotlin evaluates arguments left to right, so the int is read before the
                    // float, matching the write order.
                    RatingCompat(it.readInt(), it.readFloat())
                }
            12 -> return parcel.let {
                    l_2().apply {
                        p = it.readInt()
                    }
                }
            13 -> return parcel.let {
                    Q_2(it).apply {
                        // Any nonzero byte reads as true.
                        p = it.readByte() != 0.toByte()!!
                    }
                }
            14 -> return parcel.let {
                    i_2(it).apply {
                        p = it.readInt()
                    }
                }
            15 -> return parcel.let {
                    b_2(it)
                }
            16 -> return parcel.let {
                    c(it)
                }
            17 -> return parcel.let {
                    d0_2().apply {
                        p = it.readString()
                        B = it.readInt()
                    }
                }
            18 -> return parcel.let {
                    // I, J and K get defaults first, and the parcel reads below then overwrite
                    // them. The order is: two string lists, a `b_2` array (same creator as case
                    // 15), an int, a string, a string list, then `c` and `d0_2` lists (cases 16
                    // and 17).
                    k0_2().apply {
                        I = null
                        J = ArrayList()
                        K = ArrayList()
                        p = it.createStringArrayList()
                        B = it.createStringArrayList()
                        G = it.createTypedArray(b_2.CREATOR)
                        H = it.readInt()
                        I = it.readString()
                        J = it.createStringArrayList()
                        K = it.createTypedArrayList(c.CREATOR)
                        L = it.createTypedArrayList(d0_2.CREATOR)
                    }
                }
            19 -> return parcel.let {
                    q0_2(it)
                }
            20 -> return parcel.let {
                    j_2(it)
                }
            21 -> return parcel.let {
                    ParcelWrapper(it!!)
                }
            22 -> return parcel.let {
                    // The constructor reads from the parcel first. The block then reads the rest
                    // in this order: two floats, an int-as-boolean, a float, four ints, and six
                    // int-as-booleans.
                    com.github.clans.fab.c(it!!).apply {
                        p = it.readFloat()!!
                        B = it.readFloat()!!
                        L = (it.readInt() != 0)
                        G = it.readFloat()!!
                        H = it.readInt()
                        I = it.readInt()
                        J = it.readInt()
                        K = it.readInt()
                        M = (it.readInt() != 0)
                        N = (it.readInt() != 0)
                        O = (it.readInt() != 0)
                        P = (it.readInt() != 0)
                        Q = (it.readInt() != 0)
                        R = (it.readInt() != 0)
                    }
                }
            23 -> return parcel.let {
                    d_2(it).apply {
                        // `readValue` is cast to `Int?`, so a written null is accepted.
                        p = it.readValue(d_2::class.java.classLoader) as Int?
                    }
                }
            24 -> return parcel.let {
                    // Four parcelables are read as first, second, third, point. The constructor
                    // takes them as first, second, point, third, so the fourth value read becomes
                    // the third argument.
                    val first = it.readParcelable<o>(o::class.java.classLoader)
                    val second = it.readParcelable<o>(o::class.java.classLoader)
                    val third = it.readParcelable<o>(o::class.java.classLoader)
                    val point = it.readParcelable<com.google.android.material.datepicker.d_2>(com.google.android.material.datepicker.d_2::class.java.classLoader)
                    val extraValue = it.readInt()
                    com.google.android.material.datepicker.b_2(first, second, point, third, extraValue)
                }
            25 -> return parcel.let {
                    com.google.android.material.datepicker.d_2(it.readLong())
                }
            26 -> return parcel.let {
                    o.a(it.readInt(), it.readInt())
                }
            27 -> return parcel.let {
                    f_2(it).apply {
                        p = it.readFloat()!!
                        B = it.readFloat()!!
                        G = ArrayList()
                        it.readList(G, Float::class.java.classLoader)
                        H = it.readFloat()!!
                        // Only the first element of the boolean array is used. An empty array
                        // makes the index throw.
                        it.createBooleanArray().also { arr ->
                            I = arr!![0]
                        }
                    }
                }
            28 -> return parcel.let {
                    com.google.android.material.slider.i_2(it)
                }
            else -> return parcel.let {
                    ParcelHolder().apply {
                        // A null binder leaves `value` null. If the binder is a local object whose
                        // attached interface is a ServiceInterface, that object is used directly.
                        // Otherwise the raw binder is wrapped in a BinderProxy.
                        value = it.readStrongBinder().let {
                            if (it != null) {
                                val iInterface = it.queryLocalInterface(ServiceInterface.DESCRIPTOR)
                                if (iInterface != null && iInterface is ServiceInterface) {
                                    iInterface
                                } else {
                                    BinderProxy().apply {
                                        binder = it
                                    }
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each branch returns a null-filled array whose element type matches the class that the same
     * index creates in `createFromParcel`.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when(type) {
            0 -> return arrayOfNulls<ParcelImpl>(size)
            1 -> return arrayOfNulls<FormState>(size)
            2 -> return arrayOfNulls<MetricsSet>(size)
            3 -> return arrayOfNulls<ResultPayload>(size)
            4 -> return arrayOfNulls<SavedState>(size)
            5 -> return arrayOfNulls<NamedParcelMap>(size)
            6 -> return arrayOfNulls<FlagState>(size)
            7 -> return arrayOfNulls<PushMessage>(size)
            8 -> return arrayOfNulls<MediaItem>(size)
            9 -> return arrayOfNulls<MediaDescriptionCompat>(size)
            10 -> return arrayOfNulls<MediaMetadataCompat>(size)
            11 -> return arrayOfNulls<RatingCompat>(size)
            12 -> return arrayOfNulls<l_2>(size)
            13 -> return arrayOfNulls<Q_2>(size)
            14 -> return arrayOfNulls<i_2>(size)
            15 -> return arrayOfNulls<b_2>(size)
            16 -> return arrayOfNulls<c>(size)
            17 -> return arrayOfNulls<d0_2>(size)
            18 -> return arrayOfNulls<k0_2>(size)
            19 -> return arrayOfNulls<q0_2>(size)
            20 -> return arrayOfNulls<j_2>(size)
            21 -> return arrayOfNulls<ParcelWrapper>(size)
            22 -> return arrayOfNulls<com.github.clans.fab.c>(size)
            23 -> return arrayOfNulls<d_2>(size)
            24 -> return arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            25 -> return arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
            26 -> return arrayOfNulls<o>(size)
            27 -> return arrayOfNulls<f_2>(size)
            28 -> return arrayOfNulls<com.google.android.material.slider.i_2>(size)
            else -> return arrayOfNulls<ParcelHolder>(size)
        }
    }
}
