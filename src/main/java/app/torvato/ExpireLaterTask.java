/*
 * A coroutine body that schedules one chat's TTL expiry. It works out the time left from the
 * chat's waiting-timer start and the configured waiting time. When none is left, it runs the check
 * of TorvaToTask kind 0 at once. Otherwise it posts to the main thread to create, register and
 * start a PendingTimeoutTimer under the chat id in the shared TtlTimers map. That map is where
 * ActionHandler later finds the timer to cancel it, so a timer is always registered before it
 * starts.
 */
package app.torvato;

import android.os.Handler;
import android.os.Looper;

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
 * Starts the TTL expiry timer of one chat for what is left of its waiting time; when it finishes,
 * TorvaToTask (kind 0) checks the chat's status and clears it if it has ended. A chat that does not
 * wait, or whose timer already runs, is left alone; one whose waiting time is over is checked at
 * once.
 */
public final class ExpireLaterTask extends SuspendLambda implements Function2 {
    public final SalesIQChat chat;

    public ExpireLaterTask(SalesIQChat chat, Continuation2 continuation) {
        super(2, continuation);
        this.chat = chat;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each launch gets its own instance holding the same chat.
        return new ExpireLaterTask(this.chat, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExpireLaterTask)
                create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value the coroutine resumed with is a failure.
        CoroutineUtils.throwOnFailure(obj);
        SalesIQChat chat = this.chat;
        // A start time of 0 marks a chat with no waiting timer started, and a null id would leave
        // no key for the map, so both stop here.
        if (chat == null || chat.getChid() == null || chat.getWaitingTimerStartTime() == 0L) {
            return Unit.INSTANCE;
        }
        final String chid = chat.getChid();
        // A first check on the coroutine's thread that skips all work when a timer is already
        // registered.
        if (TtlTimers.getExpiryTimers().containsKey(chid)) {
            return Unit.INSTANCE;
        }
        // The waiting time is set in seconds; the timer counts milliseconds.
        final long remaining = chat.getWaitingTimerStartTime() + LiveChatUtil.getChatWaitingTime() * 1000L - System.currentTimeMillis();
        // One finish object serves both paths: it runs directly when the time is up, or it becomes
        // the timer's listener.
        final TorvaToTask finish = new TorvaToTask(chat, 0);
        // E.g. a start of 1,000,000 ms, a waiting time of 60 s and a current time of 1,050,000
        // leave 10,000 ms; a current time of 1,070,000 gives -10,000, so the check runs at once.
        if (remaining <= 0L) {
            finish.onTimeout();
            return Unit.INSTANCE;
        }
        LiveChatUtil.log("TTL, Starting TTL timer for chat " + chid + ", " + remaining + " ms left");
        // A countdown ticks on the looper of the thread that makes it, so it is made on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Checked again on the main thread, where the map is filled, so two posts for the same
            // chat start only one timer.
            if (TtlTimers.getExpiryTimers().containsKey(chid)) {
                return;
            }
            // The countdown runs for the time left as it was worked out before the post.
            PendingTimeoutTimer timer = new PendingTimeoutTimer(chid, remaining);
            timer.listeners.add(finish);
            // The timer is registered before it starts, so ActionHandler can find it and cancel it
            // from the first tick.
            TtlTimers.getExpiryTimers().put(chid, timer);
            timer.start();
        });
        // Returns without waiting for the post; the timer starts later, on the main thread.
        return Unit.INSTANCE;
    }
}
