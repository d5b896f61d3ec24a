package playback

/** The size of the frames coming next and the time offset they carry. */
data class FrameInfo(val width: Int, val height: Int, val offsetToAddUs: Long)
