/*
 * Contract for querying recordable qualities overall and per dynamic range, and the resolution of
 * a quality, which may be null.
 */
package media.video.capture

import android.util.Size
import camera.tasks.DynamicRange

/** The video qualities a camera records, and their resolutions, for each dynamic range. */
interface VideoCapabilities {
    val supportedQualities: Set<QualitySelector>

    fun getSupportedQualities(dynamicRange: DynamicRange): List<QualitySelector>

    fun getResolution(quality: QualitySelector, dynamicRange: DynamicRange): Size?
}
