/*
 * A Runnable whose kind picks the view holder class it casts to.
 */
package app.common

import app.chat.ui4.AudioMessageViewHolder
import app.chat.ui4.FileAttachmentViewHolder

/**
 * What a row does once its attachment starts downloading: kind 14 a file row shows its spinner,
 * kind 15 an audio row does.
 */
class HolderAction(val holder: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Any kind other than 14 is taken as an audio row; a holder of another class throws
            // when run.
            14 -> (holder as FileAttachmentViewHolder).showLoadingState()
            else -> (holder as AudioMessageViewHolder).showLoading()
        }
    }
}
