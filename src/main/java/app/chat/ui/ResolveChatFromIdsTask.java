/*
 * Suspend lambda that resolves the fragment's chat on a coroutine. invoke makes a fresh instance
 * through create and runs invokeSuspend with Unit. That call rethrows a failed resume result, then
 * reads conversationId and chid from the fragment at that moment.
 */
package app.chat.ui;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Looks up the chat by conversation id, falling back to the chat id.
 */
public final class ResolveChatFromIdsTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatFragment presenter;

    public ResolveChatFromIdsTask(ChatFragment presenter, Continuation c) {
        super(2, c);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResolveChatFromIdsTask(presenter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object o) {
        return ((ResolveChatFromIdsTask) create((CoroutineScope) coroutineScope, (Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SalesIQChat resolved = LiveChatUtil.getChatFromConvID(presenter.conversationId);
        // For example, an unknown conversation id gives null and the chid lookup decides; if both
        // lookups miss, null is returned.
        if (resolved == null) {
            resolved = LiveChatUtil.getChat(presenter.chid);
        }
        return resolved;
    }
}
