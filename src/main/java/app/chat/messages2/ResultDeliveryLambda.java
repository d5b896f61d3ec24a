/*
 * One-argument coroutine body that hands an ApiResult's data to an optional callback. create
 * copies the callback and result into a new instance for the given continuation, and invoke runs
 * that instance's body at once with Unit.
 */
package app.chat.messages2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import coroutines.Continuation;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;
import app.result.ApiResult;

public final class ResultDeliveryLambda extends SuspendLambda implements Function1 {
    public final Function1 callback;
    public final ApiResult resultProvider;

    public ResultDeliveryLambda(Function1 function1, ApiResult apiResult, Continuation Completion) {
        super(1, Completion);
        this.callback = function1;
        this.resultProvider = apiResult;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResultDeliveryLambda(this.callback, this.resultProvider,
                continuation);
    }

    @Override
    public final Object invoke(Object Completion) {
        // The only argument is the completion continuation, so this lambda takes no input besides
        // its stored fields.
        return ((ResultDeliveryLambda) this.create((Continuation) Completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(data);
        Function1 callback = this.callback;
        // resultProvider.getData is called only when a callback exists; with no callback,
        // resultProvider is never touched and Unit is still returned.
        if (callback != null) {
            callback.invoke(this.resultProvider.getData());
        }

        return Unit.INSTANCE;
    }
}
