package media.video.capture

/** A video quality, such as "HD" or "FHD". */
data class QualitySelector(val name: String)
