/*
 * Turns a callback-driven call task into a suspending call: run builds a CallTask from the two
 * LiveChatUtil ids and a MediaCallback holding the continuation, then hands it to the executor.
 */
package app.media2

import app.calls.MediaCallback
import app.tasks.CallTask
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Submits a call task for the media's conversation and suspends until its callback resumes.
 */
internal class MediaSubmitAction(
    private val chatRef: Ref.ObjectRef<SalesIQChat>,
    private val serviceLocator: ServiceLocator,
    private val media: MediaResponse,
) {
    suspend fun run() {
        // run returns only once the callback resumes cont; until then the coroutine stays
        // suspended.
        suspendCoroutine<Unit> { cont ->
            val task = CallTask(
                LiveChatUtil.getAVUID(),
                LiveChatUtil.getCVUID(),
                MediaCallback(chatRef, serviceLocator, media, cont, 2),
            )
            // The conversation id is set before submission so the task already has it when the
            // executor runs it.
            task.conversationId = media.conversationId
            LiveChatUtil.submitTaskToExecutorServiceSafely(task)
        }
    }
}
