/*
 * Reports a SalesIQError to the onFailure of an M_2 callback from a coroutine body; it is the
 * failure counterpart of ResourceSuccessCoroutine. invoke builds a fresh instance through create
 * and runs invokeSuspend at once.
 */
package app.chat.sync2;

import com.zohosalesiq.plugin.M_2;
import errors.SalesIQError;
import app.support.StringUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResourceFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final M_2 callback;
  public final SalesIQError error;

  public ResourceFailureCoroutine(M_2 callback, SalesIQError error, Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.error = error;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ResourceFailureCoroutine(this.callback, this.error, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be a CoroutineScope for the cast to succeed; create then discards
    // it.
    return ((ResourceFailureCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // StringUtils.parseErrorCode converts the code to an int. The message is passed unchanged,
    // null included, and a null error throws before the callback is reached.
    int errorCode = StringUtils.parseErrorCode(this.error.code);
    String str = this.error.message;
    M_2 resourceCallback = this.callback;
    resourceCallback.onFailure(errorCode, str);
    return Unit.INSTANCE;
  }
}
