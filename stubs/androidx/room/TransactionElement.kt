// Stand-in for AndroidX Room's TransactionElement (an AAR no registry here serves): the coroutine
// context element of a transaction under way. It holds (p) the dispatcher of the thread the
// transaction holds, where nested transactions run, and (B) how many transactions are open on it.
package androidx.room

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

open class TransactionElement(@JvmField val p: ContinuationInterceptor) : AbstractCoroutineContextElement(Key) {
    @JvmField
    val B = AtomicInteger(0)

    companion object Key : CoroutineContext.Key<TransactionElement>
}
