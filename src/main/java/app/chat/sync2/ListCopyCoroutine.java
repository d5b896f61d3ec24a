/*
 * Reports a list to the onSuccess of a p callback from a coroutine body, handing over a snapshot
 * instead of the caller's list. invoke builds a fresh instance via create and runs invokeSuspend
 * immediately.
 */
package app.chat.sync2;

import com.zohosalesiq.plugin.p;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ListCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final p callback;
  public final List items;

  public ListCopyCoroutine(p callback, List items, Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.items = items;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ListCopyCoroutine(this.callback, this.items, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ListCopyCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // The callback receives its own copy of the list
    ArrayList arrayList = new ArrayList(this.items);
    this.callback.onSuccess(arrayList);
    return Unit.INSTANCE;
  }
}
