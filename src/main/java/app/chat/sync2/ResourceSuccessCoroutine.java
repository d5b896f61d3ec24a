/*
 * Hands a single Resource to the onSuccess of an M_2 callback from a coroutine body, paired with
 * ResourceFailureCoroutine for errors. invoke creates a fresh instance and runs invokeSuspend
 * straight away.
 */
package app.chat.sync2;

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zohosalesiq.plugin.M_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResourceSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final M_2 callback;
  public final Resource resource;

  public ResourceSuccessCoroutine(M_2 callback, Resource resource, Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.resource = resource;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> continuation) {
    // Only the callback and resource are carried over; the scope value is dropped because the body
    // never uses it.
    return new ResourceSuccessCoroutine(this.callback, this.resource, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ResourceSuccessCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // The resource is passed as given, so a null resource reaches the callback as null.
    this.callback.onSuccess(this.resource);
    return Unit.INSTANCE;
  }
}
