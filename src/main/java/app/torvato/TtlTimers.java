/*
 * Static holder for two maps of timers keyed by chat chid: one for chat timers and one for TTL
 * expiry timers. Each map sits in a LazyValue and is read through a getter. The helpers hand
 * suspend lambdas to CoroutineLauncher.launch; the timer tasks use the IO scope, and
 * clearExpiredChat uses the UI scope. The cancel and stop lambdas read and change these maps from
 * that scope.
 */
package app.torvato;

import android.app.Application;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Map;

import app.init.InitHelper;

import app.scopes.CoroutineScopes;

import kotlinsupport.Lazies;
import values.LazyValue;

import coroutines.CoroutineLauncher;

public final class TtlTimers {

    /**
     * Both maps come from LazyValue fields and are only reached through getValue in the getters
     * below.
     */
    public static final LazyValue chatTimers = Lazies.lazy(TimerMaps.CHAT_FACTORY);
    public static final LazyValue expiryTimers = Lazies.lazy(TimerMaps.EXPIRY_FACTORY);

    public static final Map getExpiryTimers() {
        return (Map) expiryTimers.getValue();
    }

    public static Map getChatTimers() {
        return (Map) chatTimers.getValue();
    }

    public static final void expireLater(SalesIQChat chat) {
        CoroutineLauncher.launch(CoroutineScopes.ioScope, null, null, new ExpireLaterTask(chat, null), 3);
    }


    public static final void expireNow(SalesIQChat chat) {
        CoroutineLauncher.launch(CoroutineScopes.ioScope, null, null, new ActionHandler(chat, null), 3);
    }

    public static final void clearExpiredChat(SalesIQChat chat) {
        // The listener call and the log line run on the calling thread, before the UI-scope task
        // is launched.
        LiveChatUtil.triggerChatListener("CHAT_EXPIRY", chat);
        LiveChatUtil.log("TTL, Clearing expired chat " + chat.getChid() + " for visitor " + chat.getVisitorid());
        Application application = MobilistenInitProvider.application;
        Application application2 = InitHelper.getApplication();
        // The chat and the Application from InitHelper are handed to the UI-scope task.
        CoroutineLauncher.launch(CoroutineScopes.uiScope, null, null, new ConfigChangeRunnable(application2, chat, null), 3);
    }

    /** Stops the chat's TTL expiry timer, on the IO scope. */
    public static final void stopTtlTimer(SalesIQChat chat) {
        CoroutineLauncher.launch(CoroutineScopes.ioScope, null, null, new StopTtlTimer(chat, null), 3);
    }

    /** Stops the chat's chat timer, on the IO scope. */
    public static final void cancelChatTimer(SalesIQChat chat) {
        CoroutineLauncher.launch(CoroutineScopes.ioScope, null, null, new CancelChatTimer(chat, null), 3);
    }

    /** Stops every chat and expiry timer, on the IO scope. */
    public static final void cancelAllTimers() {
        CoroutineLauncher.launch(CoroutineScopes.ioScope, null, null, new CancelAllTimers(2, null), 3);
    }
}
