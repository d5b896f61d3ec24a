/*
 * Coroutine body that returns, boxed as a Long, the duration reported by the media player behind
 * the controller's camera, finishing in one step without suspending.
 */
package app.player;

import app.core.MediaPlayer2;

import Dk.BunnyPlayerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import pi.Continuation;

import qi.CoroutineSingletons;

import ri.SuspendLambda;

import g5.CoroutineUtils;

public final class PlayerDurationReader extends SuspendLambda implements Function2 {
    public final BunnyVideoController this$0;

    public PlayerDurationReader(BunnyVideoController bunnyVideoController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bunnyVideoController;
    }

    @Override // ri.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create drops the scope it is given, so every invoke runs a new instance that knows only
        // the controller.
        return new PlayerDurationReader(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerDurationReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The cast needs camera to be a BunnyPlayerImpl; when no media player is set yet, 0L is
        // returned.
        MediaPlayer2 mediaPlayer = ((BunnyPlayerImpl) this.this$0.camera).mediaPlayer;
        return new Long(mediaPlayer != null ? mediaPlayer.getDuration() : 0L);
    }
}
