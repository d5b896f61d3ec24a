// Stand-in for androidx.room.H_2, a shrunk name inside AndroidX Room (an AAR no registry here
// serves): the coroutine context element of a transaction under way, holding (p) the dispatcher of
// the thread the transaction holds; nested transactions run on it. G is its key.
package androidx.room

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class H_2(@JvmField val p: ContinuationInterceptor) : AbstractCoroutineContextElement(G) {
    companion object {
        @JvmField
        val G = object : CoroutineContext.Key<H_2> {}
    }
}
