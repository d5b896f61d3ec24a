/*
 * Holds process-wide state shared by the chat screens; @JvmStatic gives Java callers static
 * getters and setters for each property.
 */
package app.chat.ui

import android.net.Uri

/** The files the camera was last asked to write a photo and a video into; null when not asked. */
object ConversationState {
    @JvmStatic
    var photoUri: Uri? = null

    @JvmStatic
    var videoUri: Uri? = null

    /** The running uploads of attachments, by chat id and message id ("c1_1700"). */
    @JvmStatic
    val uploadJobs = java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.Job>()
}
