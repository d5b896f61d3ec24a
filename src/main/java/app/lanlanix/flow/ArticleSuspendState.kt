/*
 * Stores the saved locals and label of a suspended fetchResource call, and on resumption re-enters
 * fetchResource with itself.
 */
package app.lanlanix.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.K_2

class ArticleSuspendState(
    private val repository: ResourceRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var key: Any? = null
    var ref: K_2? = null
    var input: Any? = null
    var data: Any? = null
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the label in the lower bits is
        // kept.
        labelBits = labelBits or Integer.MIN_VALUE
        return repository.fetchResource(null, this)
    }
}
