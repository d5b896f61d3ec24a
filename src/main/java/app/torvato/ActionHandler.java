/*
 * A coroutine body that ends one chat's TTL wait straight away. invoke builds a fresh instance
 * through create and runs invokeSuspend, which finishes without suspending. It reads the expiry
 * timer map in TtlTimers, which ExpireLaterTask fills.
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

/**
 * Expires one chat now: its running TTL timer, if any, is cancelled, and the chat is checked as
 * when the timer finishes (TorvaToTask kind 0). A null chat does nothing.
 */
public final class ActionHandler extends SuspendLambda implements Function2 {
    public final SalesIQChat chat;

    public ActionHandler(SalesIQChat chat, Continuation2 continuation) {
        super(2, continuation);
        this.chat = chat;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each launch gets its own instance holding the same chat, bound to the continuation it
        // was given.
        return new ActionHandler(this.chat, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not read; the body starts with Unit as its resumed value.
        return ((ActionHandler)
                create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value the coroutine resumed with is a failure.
        CoroutineUtils.throwOnFailure(obj);
        SalesIQChat chat = this.chat;
        // A null chat returns without logging or touching any timer.
        if (chat == null) {
            return Unit.INSTANCE;
        }
        // Looked up by chat id and cast to PendingTimeoutTimer. Cancelling the countdown first
        // keeps its own finish from running the same check a second time later.
        CountDownTimer running = (PendingTimeoutTimer) TtlTimers.getExpiryTimers().get(chat.getChid());
        if (running != null) {
            running.cancel();
        }
        LiveChatUtil.log("TTL, Expiring chat " + chat.getChid() + " now");
        // Runs the check the timer would run at its end, now, on the current thread.
        new TorvaToTask(chat, 0).onTimeout();
        return Unit.INSTANCE;
    }
}
