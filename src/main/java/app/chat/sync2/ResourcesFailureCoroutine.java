/*
 * Reports a SalesIQError to the onFailure of an optional ResourcesListener from a coroutine body;
 * it is the failure side of ResourcesPageCoroutine. invoke creates a fresh instance and runs
 * invokeSuspend at once.
 */
package app.chat.sync2;

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;
import errors.SalesIQError;
import app.support.StringUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResourcesFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ResourcesListener listener;
  public final SalesIQError error;

  public ResourcesFailureCoroutine(ResourcesListener resourcesListener, SalesIQError error, Continuation continuation) {
    super(2, continuation);
    this.listener = resourcesListener;
    this.error = error;
  }

  @Override
  public final Continuation create(Object value, Continuation<?> $completion) {
    return new ResourcesFailureCoroutine(this.listener, this.error, $completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ResourcesFailureCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    ResourcesListener resourcesListener = this.listener;
    // A null listener makes the whole body a no-op. Because the error is read only inside this
    // branch, a null error is then harmless too.
    if (resourcesListener != null) {
      // StringUtils.parseErrorCode gives the int code. The message is forwarded as stored, so null
      // is not replaced by an empty string as in ErrorInvokeCoroutine.
      int errorCode = StringUtils.parseErrorCode(this.error.code);
      String str = this.error.message;
      resourcesListener.onFailure(errorCode, str);
    }
    return Unit.INSTANCE;
  }
}
