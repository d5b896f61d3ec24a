/*
 * Suspend lambda whose invoke builds a fresh instance through create with the same conversation id
 * and runs invokeSuspend with Unit. invokeSuspend rethrows a failed resume result, then returns
 * the answer from LiveChatUtil.getChatFromConvID unchanged, null included.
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
 * Fetches a SalesIQChat by conversation ID.
 */
public final class FetchChatByConvIdTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction, so each instance made by create looks up this same id.
     */
    public final String convId;

    public FetchChatByConvIdTask(String convId, Continuation continuation) {
        super(2, continuation);
        this.convId = convId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchChatByConvIdTask(convId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FetchChatByConvIdTask) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SalesIQChat chatFromConvID = LiveChatUtil.getChatFromConvID(convId);

        return chatFromConvID;
    }
}
