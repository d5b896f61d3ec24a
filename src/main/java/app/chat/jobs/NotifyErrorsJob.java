/*
 * Sends one error code to up to two callbacks through ErrorLogger.log, then calls
 * ChatManager.clearPendingStart with the captured string. The callbacks are handled first, and the
 * pending-start cleanup always runs last.
 */
package app.chat.jobs;

import app.consent.ChatManager;
import app.log.ErrorLogger;
import callback.ChatResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.ChatError2;

public final class NotifyErrorsJob extends ri.i_2 implements Function2 {
    public final ChatResultCallback $errorCallback;
    public final ChatError2 $errorCode;
    public final String $it;
    public final ChatResultCallback $successCallback;

    public NotifyErrorsJob(ChatResultCallback $successCallback, ChatError2 $errorCode, ChatResultCallback $errorCallback, String $it, pi.c continuation) {
        super(2, continuation);
        this.$successCallback = $successCallback;
        this.$errorCode = $errorCode;
        this.$errorCallback = $errorCallback;
        this.$it = $it;
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        return new NotifyErrorsJob(this.$successCallback, this.$errorCode, this.$errorCallback, this.$it, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NotifyErrorsJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        // Each callback is checked on its own, so both, one or neither may receive the error.
        if (this.$successCallback != null) {
            ErrorLogger.log(this.$errorCode, "error", this.$errorCode, this.$successCallback);
        }
        // If the same callback object is passed in both slots, it is logged twice.
        if (this.$errorCallback != null) {
            ErrorLogger.log(this.$errorCode, "error", this.$errorCode, this.$errorCallback);
        }
        ChatManager chatManager = ChatManager.INSTANCE;
        // This runs whether or not any callback was present, keyed by the captured string $it.
        ChatManager.clearPendingStart(this.$it);
        return Unit.INSTANCE;
    }
}
