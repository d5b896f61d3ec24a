/*
 * Coroutine body that asks the holder's session starter to build capture requests from a list and
 * three int settings, and returns that result as the lambda's value. create passes the owner and
 * all four captured values into a new instance bound to the given continuation, and both instances
 * hold the same list reference. invoke builds that instance and runs invokeSuspend with Unit.
 * invokeSuspend never suspends: it passes the incoming result to CoroutineUtils.throwOnFailure and
 * then makes the single buildRequests call. The starter comes from CaptureSessionHolder.starterOf
 * rather than from a direct field read.
 */
package app.camera;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import results.CoroutineUtils;

public final class ProcessSessionLambda extends SuspendLambda implements Function2 {
    public final CaptureSessionHolder owner;
    public final ArrayList requestList;
    public final int sessionType;
    public final int encodingFormat;
    public final int customFormat;

    public ProcessSessionLambda(CaptureSessionHolder captureSessionHolder, Continuation2 continuation, ArrayList requestList, int sessionType, int encodingFormat, int customFormat) {
        super(2, continuation);
        this.owner = captureSessionHolder;
        this.requestList = requestList;
        this.sessionType = sessionType;
        this.encodingFormat = encodingFormat;
        this.customFormat = customFormat;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ProcessSessionLambda(this.owner, continuation, this.requestList, this.sessionType, this.encodingFormat, this.customFormat);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessSessionLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        return CaptureSessionHolder.starterOf(this.owner).buildRequests(this.requestList, this.sessionType, this.encodingFormat, this.customFormat);
    }
}
