/*
 * Checks that Parcelable creators rebuild values written to a Parcel. CacheKey and ActivityResult
 * go through a write, rewind and read round trip. ParcelCreator built with 10 instead reads raw
 * strings and parses them as JSON.
 */
package app.cache

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.activity.result.ActivityResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    /**
     * Writes the value with flags 0 and rewinds to position 0 so the creator reads from the start;
     * without the rewind it would read past the written data. The parcel is recycled in finally
     * even when reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun cacheKeysAndActivityResultsComeBackFromAParcel() {
        val key = CacheKey("https://x.test/a.png", mapOf("size" to "64", "crop" to "center"))
        assertEquals(key, roundTrip(key, CacheKey.CREATOR))

        val result = roundTrip(ActivityResult(Activity.RESULT_OK, Intent("app.PICK").putExtra("n", 3)), ActivityResult.CREATOR)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("app.PICK", result.data!!.action)
        assertEquals(3, result.data!!.getIntExtra("n", 0))
        // The canceled result carries no Intent, and the round trip must keep data null rather
        // than produce one.
        assertNull(roundTrip(ActivityResult(Activity.RESULT_CANCELED, null), ActivityResult.CREATOR).data)
    }

    @Test
    fun otherTypesFallToJsonAndBadJsonGivesNull() {
        val parcel = Parcel.obtain()
        parcel.writeString("{\"a\":[1,true]}")
        parcel.writeString("{not json")
        // Both strings are read in turn from one parcel, so the second createFromParcel call
        // starts where the first stopped.
        parcel.setDataPosition(0)
        val json = ParcelCreator(10)
        assertEquals(zc.g_2.L(mapOf("a" to listOf(1, true))), json.createFromParcel(parcel))
        assertEquals(zc.g_2.B, json.createFromParcel(parcel))
        parcel.recycle()
    }
}
