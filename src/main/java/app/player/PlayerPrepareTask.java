/*
 * Coroutine body that carries a string and two longs for a BunnyVideoController; when run it only
 * checks the resume value and returns null, and invoke returns null as well.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import pi.Continuation;

import qi.CoroutineSingletons;

import ri.SuspendLambda;

import g5.CoroutineUtils;

public final class PlayerPrepareTask extends SuspendLambda implements Function2 {
    public final BunnyVideoController this$0;
    public final long startPosition;
    public final long url;
    public final String videoUrl;

    public PlayerPrepareTask(BunnyVideoController bunnyVideoController, String str, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bunnyVideoController;
        // The string goes to videoUrl, the first long to url and the second long to startPosition.
        this.videoUrl = str;
        this.url = j;
        this.startPosition = j2;
    }

    @Override // ri.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies all three values into the new instance in that same order, so a copy keeps
        // them unchanged.
        return new PlayerPrepareTask(this.this$0, this.videoUrl, this.url, this.startPosition, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((PlayerPrepareTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // Whatever invokeSuspend returns is discarded; the caller always gets null.
        return null;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        return null;
    }
}
