/*
 * Looks up what a camera can record in two map steps. getProfiles picks a dynamic range's
 * QualityProfiles, and getProfile then picks a quality's EncoderProfile, whose VideoProfile gives
 * the resolution. Either step returns null when there is no entry. QualitySelector is a data
 * class, so one made as QualitySelector("HD") finds a key built from any other
 * QualitySelector("HD").
 */
package media.video.capture

import android.util.Size
import camera.tasks.DynamicRange

/**
 * Where video capabilities come from: the qualities a camera has, and for each dynamic range the
 * profiles it records them with.
 */
class CapabilitiesSource(
    val qualitySet: Set<QualitySelector>,
    private val profiles: Map<DynamicRange, QualityProfiles>,
) {
    /** The profiles of dynamicRange; null when the camera records none in it. */
    fun getProfiles(dynamicRange: DynamicRange): QualityProfiles? = profiles[dynamicRange]

    /** The encoder profile of each quality in one dynamic range. */
    class QualityProfiles(val videoProfiles: Map<QualitySelector, EncoderProfile>) {
        fun getProfile(quality: QualitySelector): EncoderProfile? = videoProfiles[quality]
    }

    /** How one quality is recorded: its video's profile. */
    class EncoderProfile(val videoProfile: VideoProfile)

    /** A recorded video's frame size. */
    class VideoProfile(private val width: Int, private val height: Int) {
        fun resolution() = Size(width, height)
    }
}
