/*
 * Shows a long toast saying that a large attachment is being sent.
 */
package app.chat.ui

import android.widget.Toast
import com.zoho.livechat.android.R

/**
 * Tells the visitor that a large file is on its way and takes longer to send.
 */
internal class LargeAttachmentCoroutine(private val chatFragment: ChatFragment) {
    suspend operator fun invoke() {
        // A fragment with no context, such as a detached one, shows nothing.
        val context = chatFragment.context ?: return
        Toast.makeText(context, R.string.siq_large_attachment, Toast.LENGTH_LONG).show()
    }
}
