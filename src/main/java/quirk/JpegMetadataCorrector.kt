/*
 * Looks up the device's incorrect-JPEG-metadata quirk once and keeps it.
 */
package quirk

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import camerainternal.Quirks

/** Corrects JPEG images of devices with broken metadata; [quirk] is the device's quirk, or null. */
class JpegMetadataCorrector(quirks: Quirks) {
    /**
     * Fixed at construction; the quirks object passed in is not kept.
     */
    val quirk: Any? = quirks.get(IncorrectJpegMetadataQuirk::class.java)
}
