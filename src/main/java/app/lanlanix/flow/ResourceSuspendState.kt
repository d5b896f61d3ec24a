/*
 * Holds the saved locals and label of a suspended fetchResourceList call, including an offset and
 * limit pair, and when resumed calls fetchResourceList again with itself.
 */
package app.lanlanix.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.K_2

class ResourceSuspendState(
    private val owner: ResourceRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var key: Any? = null
    var ref: K_2? = null
    var input: Any? = null
    var result: Any? = null
    var labelBits: Int = 0
    var viewType: String? = null
    var rideRef: K_2? = null
    var data: Any? = null
    var repo: ResourceRepository? = null
    var offset: Int = 0
    var limit: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit changes here, so the label stored in the lower bits stays intact.
        labelBits = labelBits or Integer.MIN_VALUE
        return owner.fetchResourceList(null, null, null, 0, 0, this)
    }
}
