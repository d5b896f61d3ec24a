// Stand-in for androidx.room.H_2, a shrunk name inside AndroidX Room (an AAR no registry here
// serves): Room's TransactionElement under its shrunk name; G is its key.
package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class H_2(p: ContinuationInterceptor) : TransactionElement(p) {
    companion object {
        @JvmField
        val G: CoroutineContext.Key<TransactionElement> = TransactionElement.Key
    }
}
