package audio

/** The audio encodings a device can play, and its most channels. */
data class AudioCapabilities(val supportedEncodings: List<Int>, val maxChannelCount: Int)
