/*
 * On a coroutine, takes the chat the fragment holds when invokeSuspend runs and looks it up again
 * with LiveChatUtil.getChatWithAnyId, using that chat's conversation id. Whatever the lookup gives
 * is returned, and a failed resume result is rethrown first. create reuses the same fragment
 * reference.
 */
package app.chat.ui;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchChatByAnyIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment presenter;

    public FetchChatByAnyIdTask(ChatFragment presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchChatByAnyIdTask(presenter, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((FetchChatByAnyIdTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChatFragment chatFragment = presenter;
        // If the fragment holds no chat, null is passed to the lookup rather than failing here.
        String convID = chatFragment.chat != null ? chatFragment.chat.getConvID() : null;
        return LiveChatUtil.getChatWithAnyId(convID);
    }
}
