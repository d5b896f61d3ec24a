package app.media2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation for [ServiceLocator.resolveMedia]; holds the values kept across suspension points.
 */
internal class MediaUpdateContinuation(
    private val serviceLocator: ServiceLocator,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var state: Int = 0
    var chatRef: Ref.ObjectRef<SalesIQChat>? = null
    var media: MediaResponse? = null
    var conversationId: String? = null
    var result: Any? = null
    var locator: ServiceLocator? = null

    /**
     * Stores the resumed value so resolveMedia can read it when it re-enters.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        state = state or Int.MIN_VALUE
        return serviceLocator.resolveMedia(null, this)
    }
}
