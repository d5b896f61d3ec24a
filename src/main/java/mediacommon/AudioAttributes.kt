package mediacommon

/** How audio is used: its usage and content type (android.media.AudioAttributes' values). */
data class AudioAttributes(val usage: Int, val contentType: Int)
