/*
 * Delivers a VisitorChat that is already prepared to a callback, wrapped in a ChatResult. The
 * fresh copy made by create is what invoke runs.
 */
package app.chat.jobs;

import app.notify.VisitorChat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callback.ChatResultCallback;
import result.ChatResult;

public final class DeliverVisitorChatJob extends ri.i_2 implements Function1 {
    public final ChatResultCallback $callback;
    public final VisitorChat $visitorChat;

    public DeliverVisitorChatJob(ChatResultCallback $callback, VisitorChat $visitorChat, pi.c continuation) {
        super(1, continuation);
        this.$callback = $callback;
        this.$visitorChat = $visitorChat;
    }

    @Override
    public final pi.c create(pi.c continuation) {
        return new DeliverVisitorChatJob(this.$callback, this.$visitorChat, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((DeliverVisitorChatJob) create((pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        // There is no null check, so a null visitor chat is wrapped and delivered as it stands.
        ChatResult result = new ChatResult(this.$visitorChat);
        this.$callback.onResult(result);
        return Unit.INSTANCE;
    }
}
