/*
 * Reports the outcome of a chat operation to a callback. If the SalesIQChat is present, the
 * callback gets a ChatResult holding the separate VisitorChat. Otherwise the callback is passed to
 * ErrorLogger.log with the UNKNOWN code. create ignores its first argument and copies the three
 * captured values.
 */
package app.chat.jobs;

import com.zoho.livechat.android.models.SalesIQChat;

import app.notify.VisitorChat;
import callback.ChatResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.ChatError2;
import result.ChatResult;
import app.log.ErrorLogger;

public final class DispatchChatResultJob extends ri.i_2 implements Function2 {
    public final ChatResultCallback $callback;
    public final VisitorChat $chat;
    public final SalesIQChat $chatObj;

    public DispatchChatResultJob(SalesIQChat $chatObj, ChatResultCallback $callback, VisitorChat $chat, pi.c continuation) {
        super(2, continuation);
        this.$chatObj = $chatObj;
        this.$callback = $callback;
        this.$chat = $chat;
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        return new DispatchChatResultJob(this.$chatObj, this.$callback, this.$chat, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DispatchChatResultJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        // Success is decided by the SalesIQChat alone, but the result carries the VisitorChat,
        // which is never checked here.
        if (this.$chatObj != null) {
            this.$callback.onResult(new ChatResult(this.$chat));
        } else {
            // The same UNKNOWN code is passed in both code positions, along with the literal
            // "error".
            ErrorLogger.log(ChatError2.UNKNOWN, "error", ChatError2.UNKNOWN, this.$callback);
        }
        return Unit.INSTANCE;
    }
}
