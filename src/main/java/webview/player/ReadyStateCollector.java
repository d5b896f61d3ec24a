/*
 * Suspend lambda that passes a Boolean to a ResultViewModel's controller. invoke creates a copy
 * holding the flag and runs it straight away. invokeSuspend rethrows a failed result and then
 * calls updateState with the current RadioInput identifier from inputState and the flag. It never
 * suspends and returns Unit.
 */
package webview.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import continuations.SuspendLambda;

import survey.RadioInput;

public final class ReadyStateCollector extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final ResultViewModel owner;

    public ReadyStateCollector(ResultViewModel resultViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = resultViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ReadyStateCollector readyStateCollector = new ReadyStateCollector(this.owner, continuation);
        // The flag is stored on the new instance, not on this one.
        readyStateCollector.enabled = ((Boolean) obj).booleanValue();
        return readyStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((ReadyStateCollector) create(bool, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        boolean value = this.enabled;
        ResultViewModel resultViewModel = this.owner;
        // The RadioInput is read from inputState.state when this runs, not when the lambda is
        // created.
        resultViewModel.controller.updateState(((RadioInput) resultViewModel.inputState.state.getValue()).identifier, value);
        return Unit.INSTANCE;
    }
}
