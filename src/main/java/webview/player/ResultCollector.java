/*
 * Suspend lambda sending a Boolean to a ResultViewModel's controller under a ScoreInput's
 * identifier. invoke copies itself with the flag via create and runs the copy. invokeSuspend
 * rethrows a failed result, then calls updateState with the identifier of the ScoreInput in
 * inputState's scoreHolder. It returns Unit without suspending.
 */
package webview.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import continuations.SuspendLambda;

import survey.ScoreInput;

public final class ResultCollector extends SuspendLambda implements Function2 {

    public boolean enabled;
    public final ResultViewModel owner;

    public ResultCollector(ResultViewModel resultViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = resultViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ResultCollector resultCollector = new ResultCollector(this.owner, continuation);
        // Each run works on a fresh copy carrying its own flag.
        resultCollector.enabled = ((Boolean) obj).booleanValue();
        return resultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((ResultCollector) create(bool, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        boolean value = this.enabled;
        ResultViewModel resultViewModel = this.owner;
        // The identifier comes from the score holder's current value, which must be a ScoreInput.
        resultViewModel.controller.updateState(((ScoreInput) resultViewModel.inputState.scoreHolder.state.getValue()).identifier, value);
        return Unit.INSTANCE;
    }
}
