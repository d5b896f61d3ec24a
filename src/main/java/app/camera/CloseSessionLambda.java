/*
 * Coroutine body that closes the owning holder's session starter. create builds a new instance
 * bound to the same holder and the given continuation. invoke casts its arguments to a scope and a
 * continuation, creates that instance and runs invokeSuspend with Unit. invokeSuspend passes the
 * incoming result to CoroutineUtils.throwOnFailure, closes the starter only if the holder's field
 * is non-null, and returns Unit without suspending.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import results.CoroutineUtils;

public final class CloseSessionLambda extends SuspendLambda implements Function2 {

    public final CaptureSessionHolder owner;

    public CloseSessionLambda(CaptureSessionHolder captureSessionHolder, Continuation2 continuation) {
        super(2, continuation);
        this.owner = captureSessionHolder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CloseSessionLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseSessionLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        SessionStarter sessionStarter = this.owner.starter;
        if (sessionStarter != null) {
            sessionStarter.close();
        }
        return Unit.INSTANCE;
    }
}
