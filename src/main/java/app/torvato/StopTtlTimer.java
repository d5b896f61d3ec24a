/*
 * Suspend lambda that stops the TTL expiry timer kept under one chat's chid in TtlTimers' expiry
 * map and logs before and after. TtlTimers.stopTtlTimer launches it on the IO scope.
 */
package app.torvato;

import android.os.CountDownTimer;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.chat.feedback.PendingTimeoutTimer;

import results.CoroutineUtils;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class StopTtlTimer extends SuspendLambda implements Function2 {
    public final SalesIQChat chat;

    public StopTtlTimer(SalesIQChat chat, Continuation2 continuation) {
        super(2, continuation);
        this.chat = chat;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 obj2) {
        // The scope argument is ignored, and the captured chat carries over.
        return new StopTtlTimer(this.chat, obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopTtlTimer)
                create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        SalesIQChat lanlaNixChat = this.chat;
        // A null chat, or a chid with no entry, skips everything, including both log lines.
        if (lanlaNixChat != null && TtlTimers.getExpiryTimers().containsKey(lanlaNixChat.getChid())) {
            LiveChatUtil.log("TTL, Stopping TTL timer for chat " + lanlaNixChat.getChid());
            // A null timer under a present key is tolerated; only the cancel is skipped.
            CountDownTimer pendingTimer = (PendingTimeoutTimer) TtlTimers.getExpiryTimers().get(lanlaNixChat.getChid());
            if (pendingTimer != null) {
                pendingTimer.cancel();
            }
            // Removing the entry after the cancel leaves the chid free for a new timer.
            TtlTimers.getExpiryTimers().remove(lanlaNixChat.getChid());
            LiveChatUtil.log("TTL, TTL timer stopped for chat " + lanlaNixChat.getChid());
        }
        return Unit.INSTANCE;
    }
}
