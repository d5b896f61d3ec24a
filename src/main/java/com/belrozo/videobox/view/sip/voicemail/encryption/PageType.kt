/*
 * Names the confirm page to open and makes it Parcelable by hand. Each subtype is written as an
 * int tag followed by its own fields, and CREATOR reads the tag and the fields back in the same
 * order. isFullScreen is not written because each subtype fixes it. Any tag the reader does not
 * know, 0 included, reads back as Empty.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.os.Parcel
import android.os.Parcelable

/** Where an update alert was raised from. */
enum class UpdateAlertFromType { SIGN_IN, REVOKE }

/** Which flow asked to confirm losing the data: the activity page or a review page. */
enum class DataLostFromType { ACTIVITY, REVIEW, UNKNOWN }

/**
 * The page the encrypted data confirm screen shows, with what it needs; full-screen pages fill
 * their window, the others show as dialogs.
 */
sealed class PageType(val isFullScreen: Boolean) : Parcelable {
    object Empty : PageType(false)
    object FirstSignIn : PageType(false)
    class UpdateAlert(val time: Long, val sessionId: String?, val fromType: UpdateAlertFromType) : PageType(false)
    object Share : PageType(true)
    object Revoke : PageType(true)
    object Activity : PageType(true)
    object Pending : PageType(true)
    open class Review : PageType(true)
    class DataLost(val targetData: List<String>, val message: String?, val fromType: DataLostFromType) : PageType(false)

    override fun describeContents() = 0

    /**
     * Worked: DataLost(["a","b"], "m", REVIEW) writes 8, the list, "m" and "REVIEW", and the
     * reader rebuilds the same values from that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            Empty -> dest.writeInt(0)
            FirstSignIn -> dest.writeInt(1)
            is UpdateAlert -> {
                dest.writeInt(2)
                dest.writeLong(time)
                dest.writeString(sessionId)
                dest.writeString(fromType.name)
            }
            Share -> dest.writeInt(3)
            Revoke -> dest.writeInt(4)
            Activity -> dest.writeInt(5)
            Pending -> dest.writeInt(6)
            is EncryptDataPageParam.SomethingIsWrong -> {
                dest.writeInt(9)
                dest.writeString(displayName)
                dest.writeString(errorInfo)
            }
            is Review -> dest.writeInt(7)
            is DataLost -> {
                dest.writeInt(8)
                dest.writeStringList(targetData)
                dest.writeString(message)
                dest.writeString(fromType.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PageType> {
            // Fields are read in exactly the order writeToParcel wrote them; reading one out of
            // order shifts every later read.
            override fun createFromParcel(source: Parcel): PageType = when (source.readInt()) {
                1 -> FirstSignIn
                // valueOf throws on a name the enum lacks, and the !! throws if the string is
                // null.
                2 -> UpdateAlert(source.readLong(), source.readString(), UpdateAlertFromType.valueOf(source.readString()!!))
                3 -> Share
                4 -> Revoke
                5 -> Activity
                6 -> Pending
                7 -> Review()
                8 -> DataLost(source.createStringArrayList() ?: emptyList(), source.readString(),
                    DataLostFromType.valueOf(source.readString()!!))
                // errorInfo must be non-null for the constructor, so a null there throws.
                9 -> EncryptDataPageParam.SomethingIsWrong(source.readString(), source.readString()!!)
                else -> Empty
            }

            override fun newArray(size: Int): Array<PageType?> = arrayOfNulls(size)
        }
    }
}

/** Pages opened from another page with what it knew. */
object EncryptDataPageParam {
    /** A review of what went wrong with the key update, for the user to revoke from. */
    class SomethingIsWrong(val displayName: String?, val errorInfo: String) : PageType.Review()
}
