/*
 * Suspend lambda that cancels the chat timer stored under one chat's chid and then drops it;
 * TtlTimers.cancelChatTimer launches it on the IO scope. create ignores the scope argument and
 * copies the captured chat into the new instance.
 */
package app.torvato;

import android.os.CountDownTimer;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.chat.feedback.PendingTimeoutTimer;

import results.CoroutineUtils;

import values.LazyValue;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class CancelChatTimer extends SuspendLambda implements Function2 {
    public final SalesIQChat chat;

    public CancelChatTimer(SalesIQChat chat, Continuation2 continuation2) {
        super(2, continuation2);
        this.chat = chat;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new CancelChatTimer(this.chat, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelChatTimer)
                create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        SalesIQChat lanlaNixChat = this.chat;
        // A null chat does nothing.
        if (lanlaNixChat != null) {
            LazyValue lazyValue = TtlTimers.chatTimers;
            // Only a chid present in the map is touched, so an unknown chat is a no-op.
            if (TtlTimers.getChatTimers().containsKey(lanlaNixChat.getChid())) {
                CountDownTimer pendingTimeoutTimer = (PendingTimeoutTimer) TtlTimers.getChatTimers().get(lanlaNixChat.getChid());
                // A key mapped to null is still removed below; only the cancel is skipped.
                if (pendingTimeoutTimer != null) {
                    pendingTimeoutTimer.cancel();
                }
                // Removing the entry means a later call for the same chid finds nothing and skips.
                TtlTimers.getChatTimers().remove(lanlaNixChat.getChid());
            }
        }
        return Unit.INSTANCE;
    }
}
