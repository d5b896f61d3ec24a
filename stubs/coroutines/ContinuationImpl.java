// Stand-in for coroutines.ContinuationImpl, a shrunk name of the Kotlin runtime's ContinuationImpl:
// the saved state of a suspended function, resumed through invokeSuspend; it is itself a
// continuation (continuations.Continuation2) that the function's inner calls resume.
package coroutines;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements continuations.Continuation2 {
    public ContinuationImpl(continuations.Continuation2 completion) {
        super(completion);
    }
}
