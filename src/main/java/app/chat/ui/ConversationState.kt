package app.chat.ui

import android.net.Uri

/** The files the camera was last asked to write a photo and a video into; null when not asked. */
object ConversationState {
    @JvmStatic
    var photoUri: Uri? = null

    @JvmStatic
    var videoUri: Uri? = null
}
