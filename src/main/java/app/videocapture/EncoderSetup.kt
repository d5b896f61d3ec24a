package app.videocapture

/** The settings a video encoder is made with. */
class EncoderSetup(val mimeType: String, val width: Int, val height: Int, val bitRate: Int)
