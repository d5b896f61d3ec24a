// Stand-in for continuations.SuspendLambda, a shrunk name of the Kotlin runtime's SuspendLambda: a
// suspending lambda of the given arity that is itself the continuation of the call it runs.
// Subclasses make fresh instances with create(value, completion) and run their body in
// invokeSuspend; resuming one runs the body again and hands its outcome to the completion.
package continuations;

import coroutines.Continuation;
import coroutines.Continuation2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class SuspendLambda implements Continuation<Object>, Continuation2 {
    private final int arity;
    private final kotlin.coroutines.Continuation completion;

    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public int getArity() {
        return arity;
    }

    /** As in the runtime, a lambda that takes no value does not make a copy without one. */
    public Continuation create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    /** As in the runtime, a lambda that takes a value does not make a copy without one. */
    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** The same, for lambdas compiled against the runtime's Continuation under its other short name. */
    public Continuation2 create(Object value, Continuation2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        // With no completion this gives an empty context, where the runtime's SuspendLambda
        // throws.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Runs the body with result and hands what it gives (or what it threw, as a failure) to the
     * completion, unless the body suspended.
     */
    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable exception) {
            outcome = kotlin.ResultKt.createFailure(exception);
        }
        // A null completion is skipped here, where the runtime requires one, and each completion
        // is resumed by a nested call rather than the runtime's loop.
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
