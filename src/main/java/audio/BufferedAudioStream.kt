package audio

/** An audio stream read through a buffer of [bufferSize] bytes, a whole number of frames of [bytesPerFrame]. */
class BufferedAudioStream(@JvmField val bytesPerFrame: Int, @JvmField var bufferSize: Int)
