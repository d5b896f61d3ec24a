/*
 * Runs a LambdaDispatcher as a coroutine body that takes a scope. invoke builds a fresh instance
 * through create and runs invokeSuspend at once. That body calls the action one time and finishes
 * with Unit, because it has no suspension point.
 */
package app.chat.sync2;

import app.dispatch.LambdaDispatcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActionInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LambdaDispatcher action;

  public ActionInvokeCoroutine(LambdaDispatcher lambdaDispatcher, Continuation continuation) {
    // Arity 2 matches Function2, whose two arguments are the scope and the completion.
    super(2, continuation);
    this.action = lambdaDispatcher;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ActionInvokeCoroutine(this.action, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ActionInvokeCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    this.action.invoke();
    return Unit.INSTANCE;
  }
}
