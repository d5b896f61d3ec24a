package app.chat.messages2

import app.common.LanlaNixResult

/**
 * Sent to the UI when a transcript mail request ends; error is set only when it fails.
 */
internal data class MailTranscriptComplete(
    val isSuccess: Boolean, val error: LanlaNixResult.Error?,
) : ChatUiEvent()
