/*
 * Static helpers used by the widget's screens and services. They cover lookups over the chats
 * ConversationSyncer keeps, readers of SystemConfig settings, listener notifications, and small
 * Android actions such as links, keyboard, clipboard and dialogs. Helpers without a context read
 * the application through the init provider's getApplicationContext(), and do nothing while it is
 * still null. Status checks treat 1, 2 and 5 as the open states, the same set everywhere below.
 * Background work goes to one shared daemon thread, so submitted tasks run one at a time in the
 * order they were submitted.
 */
package com.zoho.livechat.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import app.chat.sync.ConversationSyncer;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

/** The chat widget's common helpers. */
public class LiveChatUtil {
    /**
     * One tag serves both log overloads, so all of the widget's log lines can be filtered by it.
     */
    private static final String TAG = "MobilistenChat";

    /** Logs a failure the widget goes on from. */
    public static void log(Throwable throwable) {
        if (throwable != null) {
            // A throwable without a message is logged under the text "null" through
            // String.valueOf; a null throwable logs nothing.
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    /** The kept chat with this chat id, or null. */
    public static SalesIQChat getChat(String chid) {
        // The string names the id column findChat matches on; the conversation-id and visitor-id
        // lookups differ only in that name.
        return ConversationSyncer.findChat("CHATID", chid);
    }

    /** The kept chat with this conversation id, or null. */
    public static SalesIQChat getChatFromConvID(String convID) {
        return ConversationSyncer.findChat("CONVID", convID);
    }

    /** The kept chat whose conversation id, or else chat id, is this id; or null. */
    public static SalesIQChat getChatWithAnyId(String id) {
        // The conversation id is tried first. An id that equals one chat's conversation id and
        // another chat's chat id therefore finds the first chat; only a miss falls back to the
        // chat id.
        SalesIQChat chat = getChatFromConvID(id);
        return chat != null ? chat : getChat(id);
    }

    /** The chat id of the kept chat that this id (its conversation id or chat id) names; null for a chat not kept. */
    public static String getChatid(String id) {
        // A null id returns null without any lookup.
        SalesIQChat chat = id == null ? null : getChatWithAnyId(id);
        return chat != null ? chat.getChid() : null;
    }

    /** The chat id of the kept chat of this visitor id; null for a visitor with no kept chat. */
    public static String getChatidfromVisitorID(String visitorId) {
        SalesIQChat chat = ConversationSyncer.findChat("VISITORID", visitorId);
        return chat != null ? chat.getChid() : null;
    }

    /** The listener of the running initialisation, told its result. */
    public static volatile com.zoho.livechat.android.listeners.InitListener initListener;

    /**
     * Tells the given listener, or else the running initialisation's listener, whether the
     * initialisation succeeded, or its error code and message.
     */
    public static void triggerInitListener(boolean success, int code, String message, com.zoho.livechat.android.listeners.InitListener listener) {
        // A listener passed in wins over the shared initListener; with neither, the result is
        // dropped without error. The field is volatile, so a listener set on one thread is seen by
        // the thread that reports the result.
        com.zoho.livechat.android.listeners.InitListener target = listener != null ? listener : initListener;
        if (target == null) {
            return;
        }
        if (success) {
            target.onInitSuccess();
        } else {
            target.onInitError(code, message);
        }
    }

    /** Logs a step of the widget's work. */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Opens the link in the app that views it, from the application's context. A link that no
     * app takes is logged.
     */
    public static void openUrl(String url) {
        // The kept application stands in for a caller's context. Before the provider has set it,
        // nothing opens and nothing is logged.
        Context context = MobilistenInitProvider.getApplicationContext();
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because an Application context is not an Activity; without the
        // flag, startActivity refuses to start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log(e);
        }
    }

    /**
     * The chat ids of the kept chats of this kind that are still open: waiting (1), attended (2)
     * or on hold (5).
     */
    public static List<String> getAllOpenChatIds(SalesIQChat.ChatType type) {
        List<String> chids = new ArrayList<>();
        for (SalesIQChat chat : ConversationSyncer.allChats()) {
            int status = chat.getStatus();
            // The stored type is mapped through ChatType.of before comparing. A chat of the right
            // kind with status 3, for example, is left out, since only 1, 2 and 5 count as open.
            if (SalesIQChat.ChatType.of(chat.getType()) == type && (status == 1 || status == 2 || status == 5)) {
                chids.add(chat.getChid());
            }
        }
        return chids;
    }

    /** The chat ids of the kept chats of this kind that an operator has attended (2). */
    public static List<String> getConnectedChatIds(SalesIQChat.ChatType type) {
        List<String> chids = new ArrayList<>();
        for (SalesIQChat chat : ConversationSyncer.allChats()) {
            // Only status 2 counts, so chats that are waiting (1) or on hold (5) appear in
            // getAllOpenChatIds but not here.
            if (SalesIQChat.ChatType.of(chat.getType()) == type && chat.getStatus() == 2) {
                chids.add(chat.getChid());
            }
        }
        return chids;
    }

    /** The chat ids of the kept chats of every kind that are still open. */
    public static List<String> getAllOpenChatIds() {
        List<String> chids = new ArrayList<>();
        // One full pass over the kept chats per kind, so ids come grouped by kind in enum order
        // rather than by time.
        for (SalesIQChat.ChatType type : SalesIQChat.ChatType.values()) {
            chids.addAll(getAllOpenChatIds(type));
        }
        return chids;
    }

    /** The chat ids of the kept chats of every kind that an operator has attended. */
    public static List<String> getConnectedChatIds() {
        List<String> chids = new ArrayList<>();
        // As with open chats, ids come grouped by kind in enum order, with one pass over all kept
        // chats per kind.
        for (SalesIQChat.ChatType type : SalesIQChat.ChatType.values()) {
            chids.addAll(getConnectedChatIds(type));
        }
        return chids;
    }

    /** The value as a whole number: a number's integer part, or a string's parsed value; else 0. */
    public static int getInteger(Object value) {
        // intValue truncates toward zero: 3.9 gives 3 and -3.9 gives -3. A Long outside the int
        // range wraps around.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                // Text is parsed as a double first, so "12.7" gives 12 and " 8 " gives 8. The cast
                // to int saturates, so "1e12" gives Integer.MAX_VALUE and "NaN" gives 0.
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                // Text that is not a number is logged, then falls through to the same 0 as null.
                log(e);
            }
        }
        return 0;
    }

    private static final String CONSENT_STORE = "siq_consents";
    private static final String CHAT_GDPR_CONSENT = "chat_gdpr_consent_accepted";

    /**
     * Whether the visitor must still accept the privacy terms before chatting: the setting
     * "isgdprenabled" is on and the visitor has not accepted them yet.
     */
    public static boolean requireChatGDPRConsent() {
        // The setting is checked first, so while it is off no preferences are opened. parseBoolean
        // reads anything other than a case-insensitive "true" as off.
        if (!Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("isgdprenabled", "false"))) {
            return false;
        }
        Context context = MobilistenInitProvider.getApplicationContext();
        // Without the kept application the acceptance cannot be read, so consent counts as still
        // needed.
        return context == null || !context.getSharedPreferences(CONSENT_STORE, Context.MODE_PRIVATE).getBoolean(CHAT_GDPR_CONSENT, false);
    }

    /** Keeps the visitor's acceptance of the privacy terms for chats. */
    public static void acceptChatGDPRConsent() {
        Context context = MobilistenInitProvider.getApplicationContext();
        if (context != null) {
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so a following requireChatGDPRConsent already sees the acceptance. With no
            // application kept, nothing is stored.
            context.getSharedPreferences(CONSENT_STORE, Context.MODE_PRIVATE).edit().putBoolean(CHAT_GDPR_CONSENT, true).apply();
        }
    }

    /** The chat as the visitor's app is told of it. */
    public static app.notify.VisitorChat getVisitorChatObject(SalesIQChat chat) {
        return new app.notify.VisitorChat(chat.getChid(), chat.getConvID(), chat.getStatus(), chat.getIntime(),
                chat.getAttenderid(), chat.getAttenderName(), chat.getQueuePosition());
    }

    /** Whether the visitor may have only one open chat at a time: the setting "allow_multiple_live_chat" is off. */
    public static boolean isMultipleChatsDisabled() {
        // The default "true" means that while the setting is absent several chats are allowed, and
        // this returns false.
        return !Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("allow_multiple_live_chat", "true"));
    }

    /** The chat id a triggered chat is kept under until the visitor answers it. */
    private static final String TRIGGER_CHAT_ID = "trigger_temp_chid";

    /** Whether a triggered chat (the app's proactive message, kept as "trigger_temp_chid") is kept. */
    public static boolean isTriggerChatAvailable() {
        // The triggered chat is an ordinary kept chat under the fixed id, looked up by chat id.
        return getChat(TRIGGER_CHAT_ID) != null;
    }

    /** Drops the kept triggered chat and its messages. */
    public static void deleteTriggerChat() {
        // The conversation entry is removed first, then its messages are cleared under the same
        // fixed id.
        ConversationSyncer.removeConversation(TRIGGER_CHAT_ID);
        new app.messages.datasource.MessagesLocalDataSource().clearChat(TRIGGER_CHAT_ID, null, null, null, null);
    }

    /** Whether a closed or missed chat may be reopened: the setting "allow_chat_reopen" is on. */
    public static boolean isReopenEnabled() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("allow_chat_reopen", "false"));
    }

    /** Whether chats are on for the app: the channel's setting "enabled" is not off. */
    public static boolean isChatEnabled() {
        // As with the other setting readers, the default applies only while the setting is absent.
        // A present value other than a case-insensitive "true", even "1" or "yes", reads as off.
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("enabled", "true"));
    }

    /**
     * How long a chat waits for an operator before the visitor is offered to leave it: the
     * channel's setting "waiting_time", in seconds; 0 when none is set.
     */
    public static long getChatWaitingTime() {
        String waitingTime = app.config.SystemConfig.INSTANCE.getConfigValue("waiting_time", null);
        if (waitingTime == null) {
            return 0L;
        }
        try {
            // Whitespace is trimmed; a value that is not a whole number, such as "30.5" or "",
            // gives 0 instead of failing.
            return Long.parseLong(waitingTime.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The consent text the visitor accepts before a chat starts (the channel's setting "consent_banner_content"), or null when none is set. */
    public static String getChatConsentConfig() {
        return app.config.SystemConfig.INSTANCE.getConfigValue("consent_banner_content", null);
    }

    /** Hides the soft keyboard from the window of the view; no view hides nothing. */
    public static void hideKeyboard(android.view.View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened; the token belongs to the window the
            // view is attached to.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the visitor may not start another chat: only one open chat is allowed and one is open. */
    public static boolean checkMultipleChatRestriction() {
        // The setting is read first, so the chats are scanned only when a single open chat is the
        // rule.
        return isMultipleChatsDisabled() && !getAllOpenChatIds().isEmpty();
    }

    /** Set while a chat's messages are being synced; cleared once the sync is done. */
    private static boolean busy;

    public static boolean isBusy() {
        return busy;
    }

    public static void setBusy(boolean isBusy) {
        busy = isBusy;
    }

    /** The address of the privacy policy shown with the chat consent, as the channel sets it; null when none is set. */
    public static String getChatConsentPolicyUrl() {
        return app.config.SystemConfig.INSTANCE.getConfigValue("consent_policy_url", null);
    }

    /**
     * The SDK's kept chats of the kind named by filterBy ("Chat" or "Call", any case), all of them
     * for none; an unknown name picks none.
     */
    public static ArrayList<SalesIQChat> getConversations(String filterBy) {
        ArrayList<SalesIQChat> chats = new ArrayList<>();
        for (SalesIQChat chat : ConversationSyncer.allChats()) {
            // The kind's enum name is compared ignoring case, so "chat" and "CHAT" pick the same
            // chats. Results keep the order of allChats().
            if (filterBy == null || SalesIQChat.ChatType.of(chat.getType()).name().equalsIgnoreCase(filterBy)) {
                chats.add(chat);
            }
        }
        return chats;
    }

    /** The title the widget's conversations are shown under: the setting "conversation_title"; null when none is set. */
    public static String getConversationTitle() {
        return app.config.SystemConfig.INSTANCE.getConfigValue("conversation_title", null);
    }

    /** The title the widget's articles are shown under: the setting "article_title"; null when none is set. */
    public static String getCustomArticleTitle() {
        return app.config.SystemConfig.INSTANCE.getConfigValue("article_title", null);
    }

    /** Whether a chat has been started from the home screen's pre-chat form. */
    private static volatile boolean formContextStarted;

    public static boolean isFormContextStarted() {
        return formContextStarted;
    }

    public static void setFormContextStarted(boolean started) {
        formContextStarted = started;
    }

    /** The kept chat with the latest message (or, without messages, the latest start); null when none is kept. */
    public static SalesIQChat getRecentChat() {
        SalesIQChat recent = null;
        for (SalesIQChat chat : ConversationSyncer.allChats()) {
            // A chat's time is the later of its last message time and its start time. Only a
            // strictly later time replaces the current pick, so ties keep the chat found first.
            // For example, chats with (last message 0, start 500) and (400, 100) score 500 and
            // 400, so the first is returned.
            if (recent == null || Math.max(chat.getLastmsgtime(), chat.getIntime()) > Math.max(recent.getLastmsgtime(), recent.getIntime())) {
                recent = chat;
            }
        }
        return recent;
    }

    /**
     * Whether the chat screen may open on this chat while the widget is not ready: only a chat
     * still open (waiting, attended or on hold), whose messages are kept.
     */
    public static boolean canAllowOpenChatActivityInOfflineState(SalesIQChat chat) {
        if (chat == null || chat.getChid() == null) {
            return false;
        }
        // Once a chat id is present, only the status decides; the states are the same 1, 2 and 5
        // that getAllOpenChatIds treats as open.
        int status = chat.getStatus();
        return status == 1 || status == 2 || status == 5;
    }

    /** Tells the app's chat listener, if one is set, of the event and the chat it befell; the code is logged. */
    public static void triggerChatListener(String event, SalesIQChat chat, app.chat.result.ChatResultCode code) {
        // The result code is only logged; the listener gets the same event and chat as from the
        // two-argument overload.
        log(event + ": " + code);
        triggerChatListener(event, chat);
    }

    /** Tells the app's chat listener (ZohoSalesIQ.Chat), if one is set, of the event and the chat it befell. */
    public static void triggerChatListener(String event, SalesIQChat chat) {
        // The listener is fetched on every call, so a listener set or removed later applies to the
        // next event.
        app.chat.ChatListener listener = com.zoho.salesiqembed.ZohoSalesIQ.Chat.getListener();
        if (listener != null) {
            listener.handleChatEvent(event, chat);
        }
    }

    /** Tells the app's chat listener, if one is set, and the launchers the number of unread messages to show on their badges. */
    public static void updateBadgeListener(int count) {
        // The same count goes unchanged to the notification counter, then the launchers, then the
        // app's listener; it is not checked for negatives.
        app.notifications.NotificationCounter.setCount(count);
        app.launcher.LauncherManager.showUnreadCount(count);
        app.chat.ChatListener listener = com.zoho.salesiqembed.ZohoSalesIQ.Chat.getListener();
        if (listener != null) {
            listener.handleUnreadCount(count);
        }
    }

    /** No chat screen shows a chat any more: the chat kept as the one on screen is forgotten. */
    public static void removeCurrentChatPKID() {
        app.state.FontManager.getInstance().setActiveChatId(null);
    }

    /** Whether the visitor's ended chats are kept to be seen again: the setting "conversation_history" is not off. */
    public static boolean isConversationAllowedFromLanlaNix() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("conversation_history", "true"));
    }

    /** The id of this run of the widget, made when first asked for. */
    private static final String SID = java.util.UUID.randomUUID().toString();

    /** The id of the widget's session: one for each run of the app. */
    public static String getSID() {
        // The id is made once, when the class is initialised. Every call in one process returns
        // the same value, and a new process gets a new one.
        return SID;
    }

    /** Whether the widget hides itself while no operator is online: the setting "hide_when_offline" is on. */
    public static boolean isHideWhenOffline() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("hide_when_offline", "false"));
    }

    /** Whether chats may be started while no operator is online: the setting "chat_in_offline_mode" is not off. */
    public static boolean enableChatInOfflineMode() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("chat_in_offline_mode", "true"));
    }

    /** Whether the widget shows the visitor's conversations: the setting "conversations_enabled" is not off. */
    public static boolean isConversationEnabled() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("conversations_enabled", "true"));
    }

    /** Whether the widget shows the knowledge base's articles: the setting "articles_enabled" is not off. */
    public static boolean isArticlesEnabled() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("articles_enabled", "true"));
    }

    /**
     * A single daemon thread: tasks run one at a time in the order submitted, and a pending task
     * does not keep the process alive.
     */
    private static final java.util.concurrent.ExecutorService taskExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "MobilistenTasks");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the task on the widget's background executor; a task refused or failing is logged. */
    public static void submitTaskToExecutorServiceSafely(Runnable task) {
        try {
            // The task's own exceptions are caught inside the wrapper; otherwise submit would hold
            // them in a Future that nobody reads.
            taskExecutor.submit(() -> {
                try {
                    task.run();
                } catch (Exception e) {
                    log(e);
                }
            });
        } catch (Exception e) {
            // submit itself can throw, for example when the executor refuses the task; that is
            // logged here instead of reaching the caller.
            log(e);
        }
    }

    /** Puts the text on the device's clipboard, from the application's context. */
    public static void copyText(String text) {
        Context context = MobilistenInitProvider.getApplicationContext();
        if (context == null || text == null) {
            return;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "message" is the clip's description, not its content.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", text));
    }

    /**
     * Opens the chat screen from the launcher: on the visitor's latest open chat if there is one,
     * else, when a form may be shown, on a new chat. The extras tell the screen whether the chat
     * was triggered, came from the visitor's interaction with the widget and must call the trigger.
     */
    public static void openChat(Context context, boolean isTriggeredChat, boolean showForm, boolean isWidgetInteraction, boolean initiateTrigger) {
        if (context == null) {
            return;
        }
        SalesIQChat openChat = null;
        List<String> openChatIds = getAllOpenChatIds();
        // Picks the open chat with the latest of its last message time and start time, the same
        // rule as getRecentChat. An id whose chat is no longer kept is skipped.
        for (String chid : openChatIds) {
            SalesIQChat chat = getChat(chid);
            if (chat != null && (openChat == null || Math.max(chat.getLastmsgtime(), chat.getIntime()) > Math.max(openChat.getLastmsgtime(), openChat.getIntime()))) {
                openChat = chat;
            }
        }
        // With no open chat, a new one is offered only when showForm is set; otherwise nothing
        // opens.
        if (openChat == null && !showForm) {
            return;
        }
        Intent intent = new Intent(context, com.zoho.livechat.android.ui.activities.ChatActivity.class);
        // NEW_TASK is added only when the context is not an Activity; from an Activity, the chat
        // screen joins that activity's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without an open chat no ids are put, so the arguments ChatActivity hands its fragment
        // carry only the three flags.
        if (openChat != null) {
            intent.putExtra("chid", openChat.getChid());
            intent.putExtra("acknowledgement_key", openChat.getConvID());
        }
        intent.putExtra("is_triggered_chat", isTriggeredChat);
        intent.putExtra("is_widget_interaction", isWidgetInteraction);
        intent.putExtra("initiate_trigger_api", initiateTrigger);
        context.startActivity(intent);
    }

    /** The chat's form has asked all it asks: the visitor is past the form (its context has ended). */
    public static void setFormContextCompleted() {
        setFormContextStarted(false);
    }

    /**
     * Syncs the chat form of the widget's channel off the main thread (afresh for a triggered
     * chat, whose trigger may bring its own form), then runs onSynced on the main thread; a failed
     * sync (no channel stored) runs nothing.
     */
    public static void syncFormConfiguration(boolean isTriggeredChat, kotlin.jvm.functions.Function0<kotlin.Unit> onSynced) {
        // A separate thread lets runBlocking wait for the suspending sync without blocking the
        // caller, which may be the main thread.
        new Thread(() -> {
            app.result.ApiResult<?> result;
            try {
                // The lambda is the coroutine body. It passes runBlocking's continuation straight
                // to syncForm, so runBlocking returns syncForm's result.
                result = (app.result.ApiResult<?>) kotlinx.coroutines.BuildersKt.runBlocking(
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> app.di.ServiceLocator.INSTANCE.getChatService().syncForm(isTriggeredChat, null, app.status.CallMode.Online, (kotlin.coroutines.Continuation) continuation));
            } catch (InterruptedException e) {
                // An interrupted wait ends the thread without ever running onSynced.
                log(e);
                return;
            }
            if (result.isSuccess()) {
                // Posted to the main looper so that onSynced may touch views; this happens only
                // after a successful result.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(onSynced::invoke);
            }
        }, "siq-form-sync").start();
    }

    /**
     * Asks the visitor for the chat's feedback in its form (FeedbackController): three faces for
     * ratings 1 to 3, shown while ratings are on, the given rating picked; the comment while the
     * chat has no kept rating and feedback is on; submit (DispatchingClickListener kind 4) keeps
     * the feedback. Without a context or a chat nothing is shown.
     */
    public static android.app.AlertDialog showFeedbackDialog(Context context, SalesIQChat chat, int rating) {
        if (context == null || chat == null) {
            return null;
        }
        // Inflated with no parent because the dialog, through setView, becomes its container.
        android.view.View form = android.view.LayoutInflater.from(context).inflate(com.zoho.livechat.android.R.layout.siq_feedback_form, null);
        app.chat.feedback.FeedbackController controller = new app.chat.feedback.FeedbackController();
        controller.feedbackContainer = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_container);
        controller.largeIcon = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_sad_icon);
        controller.largeLabel = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_sad_label);
        controller.mediumIcon = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_neutral_icon);
        controller.mediumLabel = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_neutral_label);
        controller.smallIcon = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_happy_icon);
        controller.smallLabel = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_happy_label);
        controller.commentInput = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_comment);
        controller.submitButton = form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_submit);
        controller.chat = chat;
        // The rating the chat already keeps (-1: none yet); submitting it again keeps nothing new.
        controller.feedbackState = chat.getRating() > 0 ? chat.getRating() : -1;
        // Each face's listener gets its own index, 0 for the sad face through 2 for the happy one,
        // so one listener class can tell the taps apart.
        controller.largeIcon.setOnClickListener(new app.chat.feedback.RatingClickListener(controller, 0));
        controller.mediumIcon.setOnClickListener(new app.chat.feedback.RatingClickListener(controller, 1));
        controller.smallIcon.setOnClickListener(new app.chat.feedback.RatingClickListener(controller, 2));
        controller.commentInput.addTextChangedListener(new app.listener.FieldTextWatcher(controller, 2));
        // The ratings row depends only on the rating setting, not on the chat.
        form.findViewById(com.zoho.livechat.android.R.id.siq_feedback_ratings).setVisibility(canShowRating() ? android.view.View.VISIBLE : android.view.View.GONE);
        controller.commentInput.setVisibility(controller.shouldShowFeedback() ? android.view.View.VISIBLE : android.view.View.GONE);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                .setTitle(com.zoho.livechat.android.R.string.siq_feedback_title)
                .setView(form)
                .create();
        controller.dialog = dialog;
        dialog.show();
        // The starting rating and the submit state are applied after show(), once the controller
        // holds the dialog and all its views.
        controller.setRating(rating);
        controller.updateSubmitState();
        return dialog;
    }

    /** The text with the HTML entities the server writes (&amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;#39; &amp;nbsp;) turned back into characters; null stays null. */
    public static String unescapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // &amp; is decoded last, so each entity is decoded only once: "&amp;lt;" becomes "&lt;",
        // not "<". &nbsp; becomes an ordinary space.
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** The visitor's anonymous id, by which the visitor's own messages are told apart: the setting "annon_id". */
    public static String getAnnonID() {
        return app.config.SystemConfig.INSTANCE.getConfigValue("annon_id", null);
    }

    /** The seconds left of a wait of the given seconds that began at startTime (ms); negative once it is over. */
    public static long getTimeRemaining(long startTime, int waitingSeconds) {
        // Integer division drops the partial second: a 60-second wait begun 59.9 s ago leaves 1,
        // and one begun 61 s ago gives -1.
        return waitingSeconds - (System.currentTimeMillis() - startTime) / 1000L;
    }

    /** The day of the time (ms), as the list shows dates too far back to count in days. */
    public static String getDateDifference(android.content.Context context, long time) {
        // Formatted in the device's default locale in DateFormat.MEDIUM style, which gives the day
        // only, with no time.
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, java.util.Locale.getDefault())
                .format(new java.util.Date(time));
    }

    /** Whether chats show their attender's picture: the setting "operator_image_in_chat" is not off. */
    public static boolean canShowOperatorImageInChat() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("operator_image_in_chat", "true"));
    }

    /** The value as text; null stays null. */
    public static String getString(Object value) {
        return value == null ? null : value.toString();
    }

    /** The value as a whole number; text that is no number, or null, gives 0. */
    public static long getLong(Object value) {
        if (value instanceof Number) {
            // longValue truncates a Number. Text must be a plain whole number, so "12.5" gives 0
            // here while getInteger gives 12.
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The name of the widget's portal (its screen name): the setting "screen_name". */
    public static String getScreenName() {
        return app.config.SystemConfig.INSTANCE.getConfigValue("screen_name", null);
    }

    /** The drawable resource, a copy of its own, tinted in the colour. */
    public static android.graphics.drawable.Drawable changeDrawableColor(Context context, int resId, int color) {
        return app.chat.theme.ThemeUtil.getTintedDrawable(context, resId, color);
    }

    /** Asks the visitor for the chat's feedback with no stars set yet. */
    public static android.app.AlertDialog showFeedbackDialog(Context context, SalesIQChat chat) {
        return showFeedbackDialog(context, chat, 0);
    }

    /** The reply to a rating of 1 to 5 (1: very unhappy, 5: very happy). */
    public static String getRatingResponse(Context context, int rating) {
        // The rating is clamped to 1..5 and shifted to a 0-based index: 0 or less gives the first
        // response, and 9 gives the fifth. The array must hold at least five entries.
        return context.getResources().getStringArray(com.zoho.livechat.android.R.array.siq_rating_responses)[Math.max(1, Math.min(5, rating)) - 1];
    }

    /** Whether the visitor may write feedback on a chat: the setting "feedback_enabled" is not off. */
    public static boolean canShowFeedback() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("feedback_enabled", "true"));
    }

    /** Whether the visitor may rate a chat: the setting "rating_enabled" is not off. */
    public static boolean canShowRating() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("rating_enabled", "true"));
    }

    /** Opens the keyboard for the view (which takes the focus). */
    public static void showKeyboard(android.view.View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows the keyboard only for the view that has
        // focus.
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // decline it.
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** What the chat answers to the visitor's written feedback, in the context's language. */
    public static String getFeedbackResponse(SalesIQChat chat, Context context) {
        return context.getString(com.zoho.livechat.android.R.string.siq_feedback_response);
    }

    /** The thanks at the end of a chat, asking for feedback the visitor has not given yet. */
    public static String getThankingResponse(SalesIQChat chat, Context context) {
        return context.getString(com.zoho.livechat.android.R.string.siq_feedback_ask);
    }

    /** Gives the view the theme's background for tappable items (it ripples when pressed). */
    public static void applySelectableItemBackground(android.view.View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        // Nothing changes when the attribute does not resolve, or resolves to a raw value with no
        // resource id (0).
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true) && value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        }
    }

    /** Closes a search dialog: the keyboard of its search box is hidden, then the dialog dismissed. */
    public static void f(android.widget.EditText searchBox, android.app.Dialog dialog, android.view.View view) {
        // The keyboard is hidden before the dialog is dismissed, while the search box is still
        // attached and still has its window token.
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) searchBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        }
        dialog.dismiss();
    }

    /** Whether the activity is still shown (neither finishing nor gone). */
    public static boolean isActivityLive(android.app.Activity activity) {
        // Both checks are needed: an activity torn down for a configuration change is destroyed
        // without ever finishing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Opens a link of a chat message (a web page, a phone number, a mail address) in the app that
     * shows it; a link no app opens is only logged.
     */
    public static void handleUri(Context context, String link) {
        // Blank links are refused; trimming before parsing keeps surrounding spaces out of the
        // URI.
        if (context == null || link == null || link.trim().isEmpty()) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link.trim()));
        // As in openChat, NEW_TASK is added only for a non-Activity context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            log(e);
        }
    }

    /** The language the widget talks to the visitor in: the setting "language", else the device's. */
    public static String getLanguage() {
        String language = app.config.SystemConfig.INSTANCE.getConfigValue("language", null);
        // An empty setting counts as unset, so the device's language code, such as "en", is used.
        return language != null && !language.isEmpty() ? language : java.util.Locale.getDefault().getLanguage();
    }

    /** Tells the app's chat listener, if one is set, of the event (an error) and the chat it befell; the error's message is logged. */
    public static void triggerChatListener(String event, SalesIQChat chat, app.listeners.ChatErrorMessage message) {
        log(event + ": " + message);
        triggerChatListener(event, chat);
    }

    /** Writes the toolbar's title (its text views, made once a title is set) in the widget's regular face. */
    public static void applyFontForToolbarTitle(androidx.appcompat.widget.Toolbar toolbar) {
        // Only the toolbar's direct TextView children that exist at the time of the call are
        // styled; a title view made later keeps its default face.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            android.view.View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.TextView) {
                ((android.widget.TextView) child).setTypeface(app.common.FontManager.getInstance().regular);
            }
        }
    }
}
