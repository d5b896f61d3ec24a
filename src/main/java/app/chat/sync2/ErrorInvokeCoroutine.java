/*
 * Delivers a SalesIQError to a CaseDispatchFunction inside a coroutine body. invoke makes a new
 * instance with the given completion and runs invokeSuspend, which converts the error's code with
 * StringUtils.parseErrorCode and hands the callback both the code and the message.
 */
package app.chat.sync2;

import app.compose.CaseDispatchFunction;
import errors.SalesIQError;
import app.support.StringUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final CaseDispatchFunction callback;
  public final SalesIQError error;

  public ErrorInvokeCoroutine(CaseDispatchFunction handleArticleFeedback, SalesIQError lanlaNixError, Continuation continuation) {
    super(2, continuation);
    this.callback = handleArticleFeedback;
    this.error = lanlaNixError;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ErrorInvokeCoroutine(this.callback, this.error, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be a CoroutineScope or the cast throws; create ignores it and keeps
    // only the callback, error and completion.
    return ((ErrorInvokeCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // The parsed int is boxed into an Integer for the callback's invoke, and a null error field
    // throws here before the callback runs.
    int errorCode = StringUtils.parseErrorCode(this.error.code);
    String str = this.error.message;
    CaseDispatchFunction caseDispatchFunction = this.callback;
    // A missing message is passed on as an empty string
    caseDispatchFunction.invoke(new Integer(errorCode), str == null ? "" : str);
    return Unit.INSTANCE;
  }
}
