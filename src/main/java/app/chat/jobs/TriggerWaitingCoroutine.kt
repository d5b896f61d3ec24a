/*
 * Waits, then fails a waiting trigger chat with TRIGGER_TIMEOUT and clears TriggerManager's
 * waiting trigger state.
 */
package app.chat.jobs

import app.parcel.failureResult
import app.triggers.dispatch.TriggerManager
import kotlinx.coroutines.delay
import result.ChatError2

internal suspend fun triggerWaitingCoroutine(waitingChatId: String) {
    // A missing or non-numeric property falls back to 5000 ms; for example, "abc" gives 5000.
    val delayMillis =
            System.getProperty(
                            "default_trigger_waiting_duration",
                            "5000",
                    )
                    ?.toLongOrNull()
                    ?: 5000L
    delay(delayMillis)
    val status = ChatError2.TRIGGER_TIMEOUT
    ChatManager.deliverResult(
            waitingChatId,
            failureResult(status, "error", status),
    )
    // The trigger state is cleared only after the timeout result has been delivered.
    TriggerManager.waitingTrigger = null
    TriggerManager.waitingTriggerDetails = null
}
