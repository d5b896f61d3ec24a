/*
 * Suspend lambda that returns LiveChatUtil.getChat for the fragment's chid; invoke makes a fresh
 * instance through create and runs invokeSuspend with Unit.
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
 * Fetches the chat for the fragment's chat id field.
 */
public final class FetchChatFromFieldTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatFragment presenter;

    public FetchChatFromFieldTask(ChatFragment presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchChatFromFieldTask(presenter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((FetchChatFromFieldTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // chid is read when this runs, not at construction, so a change to the field before the
        // coroutine starts is picked up; a failed resume result is rethrown before this.
        return LiveChatUtil.getChat(presenter.chid);
    }
}
