/*
 * Turns a chat's stored rating word into a number, writes it and any feedback text onto the chat,
 * then syncs the conversation and fires a listener event. The rating branch and the feedback
 * branch are checked separately, and each one syncs and notifies on its own. A chat with neither a
 * rating nor feedback is left untouched.
 */
package app.feedback;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import app.chat.sync.ConversationSyncer;

public final class FeedbackSyncRunnable implements Runnable {

    public final ChatRatingState ratingState;
    public final SalesIQChat chat;

    public FeedbackSyncRunnable(ChatRatingState ratingState,final SalesIQChat chat) {
        this.ratingState = ratingState;
        this.chat=chat;
    }

    @Override
    public void run() {
        // When no chat listener is registered, run returns before anything else: the chat is left
        // unchanged and nothing is synced.
        if (ZohoSalesIQ.Chat.getListener() == null) {
            return;
        }
        final SalesIQChat finalchat=chat;
        if(finalchat!=null) {
            if (ratingState.rating != null && ratingState.rating.length() > 0) {
                // Any word other than sad, neutral or happy (case ignored) keeps 0. For example,
                // "Happy" gives 3 and "great" gives 0.
                int rating = 0;
                if ((ratingState.rating.equalsIgnoreCase("sad")))
                    rating = 1;
                else if ((ratingState.rating.equalsIgnoreCase("neutral")))
                    rating = 2;
                else if ((ratingState.rating.equalsIgnoreCase("happy")))
                    rating = 3;
                finalchat.setRating(rating);
                if (ratingState.feedback != null && ratingState.feedback.length() > 0)
                    finalchat.setFeedback(ratingState.feedback);

                // The sync runs after setRating and the optional setFeedback, so the synced
                // conversation carries both before CHAT_RATING is fired.
                ConversationSyncer.INSTANCE.syncConversation(finalchat);
                LiveChatUtil.triggerChatListener("CHAT_RATING", finalchat);
            }
            // This check does not depend on the rating, so feedback with no rating still produces
            // a sync and a CHAT_FEEDBACK event.
            if (ratingState.feedback != null && ratingState.feedback.length() > 0) {
                finalchat.setFeedback(ratingState.feedback);
                ConversationSyncer.INSTANCE.syncConversation(finalchat);
                LiveChatUtil.triggerChatListener("CHAT_FEEDBACK", finalchat);
            }
        }
    }
}
