/*
 * Uploads the pending attachment only when the launched activity returned RESULT_OK; any other
 * result, such as a cancel, is ignored.
 */
package app.chat.ui

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

internal suspend fun ChatFragment.chatStateCoroutine(result: ActivityResult) {
    if (result.resultCode != AppCompatActivity.RESULT_OK) return
    uploadAttachment()
}
