/*
 * Suspend lambda that returns LiveChatUtil.getChat for a chat id fixed at construction. invoke
 * makes a fresh instance through create with that id and runs it with Unit. A failed resume result
 * is rethrown before the lookup, and a null result is returned as is.
 */
package app.chat.ui;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fetches a chat by its chat id.
 */
public final class FetchChatByIdFallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String chatId;

    public FetchChatByIdFallbackTask(String chatId, Continuation completion) {
        super(2, completion);
        this.chatId = chatId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchChatByIdFallbackTask(chatId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((FetchChatByIdFallbackTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return LiveChatUtil.getChat(chatId);
    }
}
