/*
 * Reports a captured error code to a callback through ErrorLogger.log when the callback exists.
 * The job's result then tells whether that happened: Unit if it did, null if it did not.
 */
package app.chat.jobs;

import app.log.ErrorLogger;
import callback.ChatResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.ChatError2;

public final class NotifyChatErrorJob extends ri.i_2 implements Function2 {
    public final ChatResultCallback $callback;
    public final ChatError2 $errorCode;

    public NotifyChatErrorJob(ChatResultCallback $callback, ChatError2 $errorCode, pi.c continuation) {
        super(2, continuation);
        this.$callback = $callback;
        this.$errorCode = $errorCode;
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        return new NotifyChatErrorJob(this.$callback, this.$errorCode, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NotifyChatErrorJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        // A null callback skips logging entirely, so the job returns null rather than Unit.
        if (this.$callback != null) {
            // The code fills both code positions, and the literal "error" goes in between.
            ErrorLogger.log(this.$errorCode, "error", this.$errorCode, this.$callback);
            return Unit.INSTANCE;
        }
        return null;
    }
}
