/*
 * Coroutine body that passes false to an optional callback and then finishes. create builds a
 * fresh instance holding the same callback for the given continuation, and invoke runs that
 * instance's body at once with Unit, ignoring the scope argument.
 */
package app.chat.messages2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;

public final class FalseResultLambda extends SuspendLambda implements Function2 {
    public final Function1 callback;

    public FalseResultLambda(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FalseResultLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FalseResultLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through throwOnFailure first, so the callback runs only if that
        // returns normally.
        CoroutineUtils.throwOnFailure(obj);
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        // With no callback the body returns null instead of Unit, and nothing else happens.
        return null;
    }
}
