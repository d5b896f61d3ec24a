/*
 * Passes the Uri from the result's Intent, or null when there is no Intent, to
 * ChatFragment.processPickedFile.
 */
package app.chat.ui

import androidx.activity.result.ActivityResult

internal suspend fun attachmentUriCoroutine(result: ActivityResult, chatFragment: ChatFragment) {
    val data = result.data
    val imageFileUri = data?.data
    ChatFragment.processPickedFile(chatFragment, imageFileUri)
}
