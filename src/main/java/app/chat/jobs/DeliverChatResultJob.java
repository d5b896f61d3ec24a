/*
 * Wraps a SalesIQChat in a ChatResult and hands it to the captured callback. The chat is converted
 * to ChatInfo with ChatManager.toChatInfo. create and invoke copy the callback and chat into a
 * fresh instance and run it with Unit.
 */
package app.chat.jobs;

import app.consent.ChatManager;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callback.ChatResultCallback;
import result.ChatResult;
import app.conversation.ChatInfo;

public final class DeliverChatResultJob extends ri.i_2 implements Function1 {
    public final ChatResultCallback $callback;
    public final SalesIQChat $chat;

    public DeliverChatResultJob(ChatResultCallback $callback, SalesIQChat $chat, pi.c continuation) {
        super(1, continuation);
        this.$callback = $callback;
        this.$chat = $chat;
    }

    @Override
    public final pi.c create(pi.c continuation) {
        return new DeliverChatResultJob(this.$callback, this.$chat, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((DeliverChatResultJob) create((pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        ChatInfo chatInfo;
        // A null chat is not treated as an error: the callback still gets a ChatResult, built with
        // a null ChatInfo.
        if (this.$chat != null) {
            ChatManager chatManager = ChatManager.INSTANCE;
            chatInfo = ChatManager.toChatInfo(this.$chat);
        } else {
            chatInfo = null;
        }
        ChatResult chatResult = new ChatResult(chatInfo);
        this.$callback.onResult(chatResult);
        return Unit.INSTANCE;
    }
}
