/*
 * Checks that the chip group's saved state writes its single-selection flag and its super state to
 * a Parcel and reads both back through CREATOR.
 */
package app.imaging

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChipGroupSavedStateTest {
    @Test
    fun singleSelectionSurvivesAParcelWithTheSuperState() {
        val state = ChipGroupSavedState(Bundle().apply { putString("scroll", "12") })
        state.singleSelection = true
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Reading must start at position 0, where writing began.
        parcel.setDataPosition(0)
        val restored = ChipGroupSavedState.CREATOR.createFromParcel(parcel)
        assertTrue(restored.singleSelection)
        assertEquals("12", (restored.superState as Bundle).getString("scroll"))
        parcel.recycle()
    }
}
