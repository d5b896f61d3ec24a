/*
 * On a coroutine, reloads the captured chat model by its chid through LiveChatUtil.getChat. The
 * reloaded object is returned, and it may differ from the captured one or be null. invokeSuspend
 * rethrows a failed resume result before the lookup, and create passes the same captured chat to
 * each new instance.
 */
package app.chat.ui;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchChatByChatIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalesIQChat chat;

    public FetchChatByChatIdTask(SalesIQChat chat, Continuation completion) {
        super(2, completion);
        this.chat = chat;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchChatByChatIdTask(chat, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((FetchChatByChatIdTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The captured chat must not be null, since its chid is read directly; the lookup result
        // is returned as is, with no fallback.
        SalesIQChat chatByChatID = LiveChatUtil.getChat(this.chat.getChid());
        return chatByChatID;
    }
}
