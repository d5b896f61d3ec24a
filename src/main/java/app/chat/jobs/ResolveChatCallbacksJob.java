/*
 * Completes the callbacks waiting on one chat id. It looks in ChatManager.successCallbacks, then
 * in ChatManager.failureCallbacks, and delivers a result to each callback it finds there. When the
 * chat is present, that result holds the chat; when it is absent, it holds the holder's error, or
 * DEFAULT. Each delivered callback is removed from its map afterwards.
 */
package app.chat.jobs;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.notify.VisitorChat;
import app.consent.ChatManager;
import app.parcel.ValueUtils;
import callback.ChatResultCallback;
import result.ChatError2;
import result.ChatResult;
import app.conversation.ChatInfo;

public final class ResolveChatCallbacksJob extends ri.i_2 implements Function2 {
    public final String $chatId;
    public final SalesIQChat $chatObj;
    public final ChatResult $resultCallbackHolder;

    public ResolveChatCallbacksJob(String $chatId, SalesIQChat $chatObj, ChatResult $resultCallbackHolder, pi.c continuation) {
        super(2, continuation);
        this.$chatId = $chatId;
        this.$chatObj = $chatObj;
        this.$resultCallbackHolder = $resultCallbackHolder;
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        return new ResolveChatCallbacksJob(this.$chatId, this.$chatObj, this.$resultCallbackHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResolveChatCallbacksJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        ChatManager chatManager = ChatManager.INSTANCE;
        // This is a ConcurrentHashMap keyed by chat id; if nothing is registered for the id, get
        // returns null and this branch is skipped.
        ConcurrentHashMap pendingCallbacks = ChatManager.successCallbacks();
        ChatResultCallback callback = (ChatResultCallback) pendingCallbacks.get(this.$chatId);
        // DEFAULT is used when the holder carries no error, and both branches start from this
        // variable.
        ChatError2 fallbackError = ChatError2.DEFAULT;
        if (callback != null) {
            ChatResult chatResult;
            if (this.$chatObj != null) {
                ChatInfo chatInfo = ChatManager.toChatInfo(this.$chatObj);
                chatResult = new ChatResult(chatInfo);
            } else {
                ChatError2 error = (ChatError2) this.$resultCallbackHolder.getError();
                if (error == null) {
                    // Example: with a null chat and a holder error of null, the callback gets
                    // failureResult(DEFAULT, "error", DEFAULT).
                    error = fallbackError;
                }
                chatResult = ValueUtils.failureResult(error, "error", error);
            }
            // The entry is removed only after onResult returns, so if onResult throws, the
            // callback stays registered.
            callback.onResult(chatResult);
            ChatResultCallback removed = (ChatResultCallback) ChatManager.successCallbacks().remove(this.$chatId);
        }
        // The second map is consulted on its own, so a single run can serve one callback from each
        // map.
        ChatResultCallback visitorCallback = (ChatResultCallback) ChatManager.failureCallbacks().get(this.$chatId);
        if (visitorCallback != null) {
            ChatResult visitorResult;
            if (this.$chatObj != null) {
                // This side gets a VisitorChat built by LiveChatUtil, where the first side got a
                // ChatInfo.
                VisitorChat visitorChat = LiveChatUtil.getVisitorChatObject(this.$chatObj);
                visitorResult = new ChatResult(visitorChat);
            } else {
                ChatError2 error = (ChatError2) this.$resultCallbackHolder.getError();
                if (error != null) {
                    // This overwrite happens after the first branch has finished with its own
                    // error variable, so it affects only this result.
                    fallbackError = error;
                }
                visitorResult = ValueUtils.failureResult(fallbackError, "error", fallbackError);
            }
            visitorCallback.onResult(visitorResult);
            // The removed callback becomes the job's value; the job returns null when this map had
            // no entry for the id.
            return (ChatResultCallback) ChatManager.failureCallbacks().remove(this.$chatId);
        }
        return null;
    }
}
