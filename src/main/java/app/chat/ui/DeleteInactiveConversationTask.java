/*
 * On a coroutine, asks ConversationSyncer to delete the fragment's chat when that chat has status
 * 3 or 4. invokeSuspend rethrows a failed resume result and reads the fragment's chid only when it
 * runs. It then looks the chat up with LiveChatUtil.getChat and passes the chat's visitor id and
 * chat id on. create copies the fragment reference, so each new instance works on the same
 * fragment.
 */
package app.chat.ui;

import android.app.Application;
import android.content.Context;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.init.InitHelper;
import app.chat.sync.ConversationSyncer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteInactiveConversationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment presenter;

    public DeleteInactiveConversationTask(ChatFragment presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteInactiveConversationTask(presenter, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((DeleteInactiveConversationTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // When this flag is true, nothing is looked up or deleted.
        if (!LiveChatUtil.isConversationAllowedFromLanlaNix()) {
            SalesIQChat chat = LiveChatUtil.getChat(presenter.chid);
            // A missing chat skips deletion, and only statuses 3 and 4 go on; a chat with status
            // 2, for example, is kept.
            if ((chat != null && chat.getStatus() == 4) || (chat != null && chat.getStatus() == 3)) {
                ConversationSyncer conversationSyncer = ConversationSyncer.INSTANCE;
                Application application = MobilistenInitProvider.application;
                // With no application context, null is passed in place of the content resolver;
                // the call is still made.
                Context application2 = InitHelper.getApplication();
                conversationSyncer.deleteConversation(application2 != null ? application2.getContentResolver() : null, chat.getVisitorid(), chat.getChid(), true, false);
            }
        }
        return Unit.INSTANCE;
    }
}
