/*
 * Coroutine body that reads the current playback position from the media player of the
 * controller's camera and returns it boxed as a Long, without suspending.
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

public final class PlayerPositionQuery extends SuspendLambda implements Function2 {
    public final BunnyVideoController this$0;

    public PlayerPositionQuery(BunnyVideoController bunnyVideoController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bunnyVideoController;
    }

    @Override // ri.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; each invoke builds a fresh instance bound to the same
        // controller.
        return new PlayerPositionQuery(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerPositionQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // camera must be a BunnyPlayerImpl or the cast throws; with a null mediaPlayer the
        // position comes back as 0L.
        MediaPlayer2 mediaPlayer = ((BunnyPlayerImpl) this.this$0.camera).mediaPlayer;
        return new Long(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L);
    }
}
