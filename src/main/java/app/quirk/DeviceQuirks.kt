package app.quirk

import android.os.Build
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import java.util.Locale

/** The camera quirks of this device, looked up by class. */
object DeviceQuirks {
    val quirks: QuirkSet = QuirkSet(buildList {
        if ((Build.BRAND.equals("Samsung", ignoreCase = true) &&
                LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))) || LargeJpegImageQuirk.e()) {
            add(LargeJpegImageQuirk())
        }
    })
}

/** A set of quirks; get gives the one of a class, or null when the device does not have it. */
class QuirkSet(private val quirks: List<Any>) {
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
