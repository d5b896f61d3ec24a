// Stand-in for coroutine.ContinuationImpl, a shrunk name of the Kotlin runtime's ContinuationImpl:
// the saved state of a suspended function, resumed through invokeSuspend.
package coroutine;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
