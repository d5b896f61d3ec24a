/*
 * Carries an activity's result code and optional data Intent through a Parcel. writeToParcel
 * writes the code, then a 0 or 1 presence marker, then the Intent's fields only after a 1, and the
 * CREATOR from ParcelCreator(2) must read them back in that same order.
 */
package app.activity.result

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.cache.ParcelCreator

/** The result code and optional data intent returned by an activity. */
public class ActivityResult(
    public val resultCode: Int,
    public val data: Intent?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Codes 0 and -1 print as RESULT_CANCELED and RESULT_OK, so code 5 without data prints
        // ActivityResult{resultCode=5, data=null}.
        return "ActivityResult{resultCode=${when (resultCode) {
            android.app.Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            android.app.Activity.RESULT_OK -> "RESULT_OK"
            else -> resultCode.toString()
        }}, data=$data}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    public companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(2) as Parcelable.Creator<ActivityResult>
    }
}
