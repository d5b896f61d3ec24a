/*
 * Delivers the first page of a resource list to an optional ResourcesListener, together with a
 * flag that tells whether items remain beyond that page. invoke builds a fresh instance and runs
 * invokeSuspend at once.
 */
package app.chat.sync2;

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResourcesPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ResourcesListener listener;
  public final List items;
  public final int pageSize;

  public ResourcesPageCoroutine(ResourcesListener resourcesListener, List items, int pageSize, Continuation continuation) {
    super(2, continuation);
    this.listener = resourcesListener;
    this.items = items;
    this.pageSize = pageSize;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ResourcesPageCoroutine(this.listener, this.items, this.pageSize, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ResourcesPageCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    ResourcesListener resourcesListener = this.listener;
    // A null listener skips the delivery, so the list is never touched.
    if (resourcesListener != null) {
      List args = this.items;
      int pageSize = this.pageSize;
      // Delivers at most pageSize items and whether more are available
      resourcesListener.onSuccess(args.subList(0, pageSize <= args.size() ? pageSize : args.size()), args.size() > pageSize);
    }
    return Unit.INSTANCE;
  }
}
