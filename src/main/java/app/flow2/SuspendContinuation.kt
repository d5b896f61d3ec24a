/*
 * Resumes MessageSync.sync as its continuation: invokeSuspend stores the resumed value, sets the
 * sign bit of label, and calls sync again with itself, so sync carries on from the step it had
 * reached.
 */
package app.flow2

import kotlin.jvm.internal.K_2

class SuspendContinuation(val `this$0`: MessageSync, completion: pi.c<Any?>) :
    ri.c(completion) {
    var `L$0`: MessageSync? = null

    var `L$1`: Iterator<*>? = null

    var `L$2`: K_2? = null

    var label = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        this.label = this.label or Integer.MIN_VALUE
        return this.`this$0`.sync(null, this)
    }
}
