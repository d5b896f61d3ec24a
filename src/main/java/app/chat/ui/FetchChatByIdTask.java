/*
 * Looks up a chat with LiveChatUtil.getChat on a coroutine, for the chat id captured at
 * construction. invoke builds a fresh copy through create and runs invokeSuspend with Unit. That
 * call rethrows a failed resume result and returns the lookup's result, null included.
 */
package app.chat.ui;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchChatByIdTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String chatId;

    public FetchChatByIdTask(String chatId, Continuation completion) {
        super(2, completion);
        this.chatId = chatId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchChatByIdTask(chatId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((FetchChatByIdTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return LiveChatUtil.getChat(chatId);
    }
}
