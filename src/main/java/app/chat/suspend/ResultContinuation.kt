/*
 * Holds the locals a suspended insertMessageOrDefer call keeps between suspension points; resuming
 * stores the result, flags the label and re-enters that method with this continuation.
 */
package app.chat.suspend

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlin.jvm.internal.K_2

/**
 * Continuation state for [MessageRepository.insertMessageOrDefer].
 */
class ResultContinuation(
    val owner: MessageRepository,
    completion: ri.c?
) : ri.c(completion) {

    var resultRef: K_2? = null
    var json: com.google.gson.j_2? = null
    var message: MessageEntity? = null
    var savedValue: Any? = null

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(data: Any?): Any? {
        result = data
        // The sign bit tells insertMessageOrDefer it is being re-entered through this
        // continuation.
        label = label or Int.MIN_VALUE
        return owner.insertMessageOrDefer(null, false, this)
    }

}
