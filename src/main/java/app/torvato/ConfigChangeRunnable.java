/*
 * A coroutine body that removes an expired chat's stored conversation through ConversationSyncer
 * and logs the removal. invoke builds a fresh instance through create and runs invokeSuspend,
 * which finishes in one pass without suspending. Both captured fields must be non-null for
 * anything to happen.
 */
package app.torvato;

import android.app.Application;

import app.chat.sync.ConversationSyncer;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import results.CoroutineUtils;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

/**
 * Cleanup of an expired chat: drops the chat kept on the device under its chat id. Without an
 * application (the widget not set up) nothing is kept, so nothing is done.
 */
public final class ConfigChangeRunnable extends SuspendLambda implements Function2 {
    public final Application application;
    public final SalesIQChat chat;

    public ConfigChangeRunnable(Application application, SalesIQChat chat, Continuation2 continuation) {
        super(2, continuation);
        this.application = application;
        this.chat = chat;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each launch gets its own instance holding the same application and chat.
        return new ConfigChangeRunnable(this.application, this.chat, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not read; the body starts with Unit.
        return ((ConfigChangeRunnable)
                create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value the coroutine resumed with is a failure.
        CoroutineUtils.throwOnFailure(obj);
        // The null check comes before getChid is called, so a null chat cannot throw
        // NullPointerException.
        if (this.application == null || this.chat == null) {
            return Unit.INSTANCE;
        }
        // The conversation is removed by chat id alone.
        ConversationSyncer.removeConversation(this.chat.getChid());
        // The log is written after the removal, so it appears only when removeConversation returns
        // normally.
        LiveChatUtil.log("TTL, Expired chat " + this.chat.getChid() + " cleared");
        return Unit.INSTANCE;
    }
}
