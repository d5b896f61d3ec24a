/*
 * Runs the device checks once, on first use of the object, and keeps the matching quirks for
 * lookup by class.
 */
package app.quirk

import android.os.Build
import app.pex.QuirkLookup
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import java.util.Locale

/** The camera quirks of this device, looked up by class. */
object DeviceQuirks {
    val quirks: QuirkLookup = QuirkLookup(buildList {
        // The quirk is added for a brand match with case ignored whose model, upper-cased in a
        // fixed locale so the result does not vary with the device language, is in
        // LargeJpegImageQuirk.a, or whenever LargeJpegImageQuirk.e() is true.
        if ((Build.BRAND.equals("Samsung", ignoreCase = true) &&
                LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))) || LargeJpegImageQuirk.e()) {
            add(LargeJpegImageQuirk())
        }
    })
}
