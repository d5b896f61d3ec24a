/*
 * Answers video capability queries from a CapabilitiesSource. cameraInfo is used only to call
 * prepare() once during construction and is not kept.
 */
package media.video.capture

import android.util.Size
import app.dispatch5.CameraInfoInternal
import camera.tasks.DynamicRange

/** A [VideoCapabilities] implementation. */
public class VideoCapabilitiesImpl(
    val source: CapabilitiesSource,
    cameraInfo: CameraInfoInternal,
) : VideoCapabilities {
    init {
        cameraInfo.prepare()
    }

    override val supportedQualities: Set<QualitySelector>
        get() = source.qualitySet

    override fun getSupportedQualities(dynamicRange: DynamicRange): List<QualitySelector> {
        // A dynamic range with no profiles yields an empty list; otherwise the profile map's
        // quality keys are copied into a new list.
        return source.getProfiles(dynamicRange)?.let { ArrayList(it.videoProfiles.keys) } ?: listOf()
    }

    override fun getResolution(quality: QualitySelector, dynamicRange: DynamicRange): Size? {
        return source.getProfiles(dynamicRange)?.getProfile(quality)?.let { it.videoProfile.resolution() }
    }
}
