/*
 * Hands a list to the onSuccess of a d_2 callback from a coroutine body. invoke creates a fresh
 * instance through create and runs invokeSuspend at once, returning Unit.
 */
package app.chat.sync2;

import com.zohosalesiq.plugin.d_2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ListSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final d_2 callback;
  public final List items;

  public ListSuccessCoroutine(d_2 callback, List items, Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.items = items;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ListSuccessCoroutine(this.callback, this.items, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ListSuccessCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // throwOnFailure rethrows the exception if the resumed result is a failure; when started
    // through invoke the result is Unit, so it passes.
    ResultKt.throwOnFailure(obj);
    // The list itself is passed, not a copy as in ListCopyCoroutine, so changes the producer makes
    // afterwards are visible to the callback.
    this.callback.onSuccess(this.items);
    return Unit.INSTANCE;
  }
}
