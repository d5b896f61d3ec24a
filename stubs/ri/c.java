// Stand-in for ri.c, the shrunk name of the Kotlin runtime's ContinuationImpl: the saved state of
// a suspended function, resumed through invokeSuspend.
package ri;

import kotlin.coroutines.Continuation;

public abstract class c extends kotlin.coroutines.jvm.internal.ContinuationImpl implements pi.c<Object> {
    public c(Continuation completion) {
        super(completion);
    }
}
