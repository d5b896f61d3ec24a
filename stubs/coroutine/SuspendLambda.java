// Stand-in for coroutine.SuspendLambda, a shrunk name of the Kotlin runtime's SuspendLambda: a
// suspending lambda of the given arity that is itself the continuation of the call it runs.
// Subclasses make fresh instances with create(value, completion) and run their body in
// invokeSuspend; resuming one runs the body again and hands its outcome to the completion.
package coroutine;

// Its arity, completion, context and resume are continuations.SuspendLambda's, the same runtime class
// under another short name.
public abstract class SuspendLambda extends continuations.SuspendLambda implements continuation.Continuation2<Object> {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    /** As in the runtime, a lambda that takes a value does not make a copy without one. */
    public continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
