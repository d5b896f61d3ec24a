package app.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.cache.ParcelCreator

/**
 * Request holding the data needed to launch an [IntentSender] for a result.
 *
 * @property intentSender The IntentSender to launch
 * @property fillInIntent Optional intent merged into the sender's intent
 * @property flagsMask Mask of the flags passed along with the request
 * @property flagsValues Values of the flags passed along with the request
 */
public class IntentSenderRequest(
    public val intentSender: IntentSender,
    public val fillInIntent: Intent?,
    public val flagsMask: Int,
    public val flagsValues: Int
) : Parcelable {

    /**
     * Zero because the request declares no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match the read order in [CREATOR].
        dest.writeParcelable(intentSender, flags)
        // Writing a null fill-in intent is allowed. writeParcelable records a null marker in its
        // place.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(3) as Parcelable.Creator<IntentSenderRequest>
    }
}
