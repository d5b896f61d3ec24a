// Stand-in for ri.i_2, the shrunk name of the Kotlin runtime's SuspendLambda: a suspending lambda
// of the given arity that is itself the continuation of the call it runs. Subclasses make fresh
// instances with create(pi.c) (one argument) or create(value, pi.c) (two) and run their body in
// invokeSuspend; resuming one runs the body again and hands its outcome to the completion.
package ri;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class i_2 implements pi.c<Object> {
    private final int arity;
    private final pi.c completion;

    public i_2(int arity, pi.c completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public int getArity() {
        return arity;
    }

    /** As in the runtime, a lambda that takes no value does not make a copy for one. */
    public pi.c create(pi.c completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    /** As in the runtime, a lambda that takes a value does not make a copy without one. */
    public pi.c create(Object value, pi.c completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        resume(this::invokeSuspend, result, completion);
    }

    /**
     * The resume of every SuspendLambda stand-in: runs body with result and hands what it gives
     * (or what it threw, as a failure) to completion, unless the body suspended.
     */
    @SuppressWarnings("unchecked")
    public static void resume(java.util.function.UnaryOperator<Object> body, Object result, kotlin.coroutines.Continuation completion) {
        Object outcome;
        try {
            outcome = body.apply(result);
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable exception) {
            outcome = kotlin.ResultKt.createFailure(exception);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
