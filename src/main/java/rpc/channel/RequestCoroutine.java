/*
 * Suspend lambda that performs one request and turns its outcome into an AssociationResult.
 * invokeSuspend casts scope.target to LoaderComponents and calls performRequest with the captured
 * request and DataListener. It copies the response's code, body, message and headers into the
 * result, and any Exception instead becomes an AssociationResult holding it. The body has no
 * suspension point, so each run completes in one call.
 */
package rpc.channel;

import app.loader.LoaderComponents;

import app.adapter.TaggedAdapter;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import results.CoroutineUtils;

public final class RequestCoroutine extends continuations.SuspendLambda implements Function2 {
    public final TaggedAdapter scope;
    public final AssociationRequest requestData;
    public final DataListener handler;

    public RequestCoroutine(TaggedAdapter taggedAdapter, AssociationRequest associationRequest, DataListener dataListener, coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.scope = taggedAdapter;
        this.requestData = associationRequest;
        this.handler = dataListener;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation2) {
        return new RequestCoroutine(this.scope, this.requestData, this.handler, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation goes through create, so it runs on a fresh instance holding the same
        // three captured values and the new continuation.
        return ((RequestCoroutine) create((CoroutineScope) obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        try {
            ResponseData responseData = ((LoaderComponents) this.scope.target).performRequest(this.requestData, this.handler);
            return new AssociationResult(Integer.valueOf(responseData.code), responseData.body, responseData.message, responseData.headers, null);
        } catch (Exception e) {
            return new AssociationResult(e);
        }
    }
}
