/*
 * A suspend lambda over a DeltaConsumer that does no work. invoke builds a fresh instance bound to
 * the given continuation and runs invokeSuspend. invokeSuspend passes the incoming result to
 * CoroutineUtils.checkResult and returns Unit without suspending.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptySuspendLambda extends coroutine.SuspendLambda implements Function2 {
    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 continuation2) {
        // The value argument is not kept. The new instance gets arity 2, matching the two-argument
        // invoke.
        return new EmptySuspendLambda(2, continuation2);
    }

    @Override
    public final Object invoke(Object consumer, Object continuation2) {
        return ((EmptySuspendLambda) create((DeltaConsumer) consumer, (continuation.Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.CoroutineUtils.checkResult(result);
        return Unit.INSTANCE;
    }

    public EmptySuspendLambda(int arity, continuation.Continuation2 continuation2) {
        super(arity, continuation2);
    }
}
