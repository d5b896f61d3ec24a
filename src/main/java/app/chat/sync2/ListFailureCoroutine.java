/*
 * Reports a SalesIQError to the onFailure of a d_2 callback from a coroutine body. invokeSuspend
 * turns the error's code into an int with StringUtils.parseErrorCode and passes it along with the
 * message.
 */
package app.chat.sync2;

import com.zohosalesiq.plugin.d_2;
import errors.SalesIQError;
import app.support.StringUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ListFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final d_2 callback;
  public final SalesIQError error;

  public ListFailureCoroutine(d_2 callback, SalesIQError error, Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.error = error;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ListFailureCoroutine(this.callback, this.error, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // create ignores the scope argument, but the CoroutineScope cast still throws if something
    // else is passed.
    return ((ListFailureCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // Unlike ErrorInvokeCoroutine, the message is passed as stored, so a null message reaches the
    // callback as null.
    int errorCode = StringUtils.parseErrorCode(this.error.code);
    String str = this.error.message;
    d_2 listCallback = this.callback;
    listCallback.onFailure(errorCode, str);
    return Unit.INSTANCE;
  }
}
