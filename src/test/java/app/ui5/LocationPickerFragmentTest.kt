/*
 * Checks the fallback order of the location picker's locate button: all three candidate points are
 * set on a hosted fragment, the button is clicked and the position label is read, then the
 * candidates are cleared one at a time from the highest priority down.
 */
package app.ui5

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The location input's locate button (DispatchingClickListener kind 11). */
@RunWith(RobolectricTestRunner::class)
class LocationPickerFragmentTest {
    @Test
    fun locateGoesToThePickedPointElseTheLastKnownElseTheCardsElseTheFallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The lat and lng arguments are what the button uses once all three fields are null, and
        // they differ from every field so each step's source is plain.
        val picker = LocationPickerFragment().apply { arguments = Bundle().apply { putDouble("lat", 12.5); putDouble("lng", 77.25) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()
        picker.defaultLatLng = LatLng(1.0, 2.0)
        picker.lastLatLng = LatLng(3.0, 4.0)
        picker.selectedLatLng = LatLng(5.0, 6.0)
        // Each call clicks first and then reads the label, so the text reflects the point just
        // chosen; coordinates are shown with five decimal places.
        val shown = { picker.locateButton.performClick(); picker.positionText.text.toString() }
        assertEquals("5.00000, 6.00000", shown())
        picker.selectedLatLng = null
        assertEquals("3.00000, 4.00000", shown())
        picker.lastLatLng = null
        assertEquals("1.00000, 2.00000", shown())
        picker.defaultLatLng = null
        assertEquals("12.50000, 77.25000", shown())
    }
}
