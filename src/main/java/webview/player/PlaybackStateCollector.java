/*
 * A suspend lambda that takes a Boolean and pushes it to a PlaybackViewModel. invoke builds a
 * fresh instance holding the flag through create and runs it at once. invokeSuspend rethrows a
 * failed result, then calls the controller's updateState with the identifier of the RadioInput
 * currently in inputState and the flag. It has no suspension point and returns Unit.
 */
package webview.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import continuations.SuspendLambda;

import survey.RadioInput;
import survey.StateHolder;

public final class PlaybackStateCollector extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final PlaybackViewModel owner;

    public PlaybackStateCollector(PlaybackViewModel playbackViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = playbackViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        PlaybackStateCollector playbackStateCollector = new PlaybackStateCollector(this.owner, continuation);
        // Each invocation gets its own instance, so concurrent calls do not share the flag.
        playbackStateCollector.enabled = ((Boolean) obj).booleanValue();
        return playbackStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((PlaybackStateCollector) create(bool, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        boolean value = this.enabled;
        PlaybackViewModel playbackViewModel = this.owner;
        // The identifier is read when the lambda runs; the casts require inputState to be a
        // StateHolder holding a RadioInput.
        playbackViewModel.controller.updateState(((RadioInput) ((StateHolder) playbackViewModel.inputState).state.getValue()).identifier, value);
        return Unit.INSTANCE;
    }
}
