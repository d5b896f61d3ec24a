/*
 * UI event that carries whether a transcript mail succeeded, plus an optional error.
 */
package app.chat.messages2

import app.result.LanlaNixError

internal data class MailTranscriptResult(
    val isSuccess: Boolean, val error: LanlaNixError?,
) : ChatUiEvent()
