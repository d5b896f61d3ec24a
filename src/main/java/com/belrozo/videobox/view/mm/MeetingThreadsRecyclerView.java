/*
 * Meeting-chat version of the threads list. Like the comments list, it takes its messenger,
 * navigation context and chat options from static providers and decides ownership by meeting GUID.
 * Page changes and list updates only set shouldRefresh, and requestRefresh posts a message to the
 * handler instead of refreshing at once. onMessageUpdated keeps or drops one thread for the
 * current session and then restores the anchored scroll position. decryptItem tries E2E decryption
 * of a thread and its replies and writes the outcome back into each item.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.model.msg.MessengerInstanceProvider;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class MeetingThreadsRecyclerView extends MMThreadsRecyclerView {

    public MeetingThreadsRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected ThreadsAdapterBase createAdapter() {
        // sessionId is read when the adapter is created, so it must already be set at that point.
        return new ThreadsAdapter(getContext(), this.sessionId, getMessengerInst(), getNavContext());
    }

    public MeetingThreadsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingThreadsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerInstanceProvider.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavContextHelper.getNavContext();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionHelper.getChatOption();
    }

    @Override
    protected boolean isMyMessage(ZoomMessage msg) {
        CmmUser me = ZmChatMultiInstHelper.getInstance().getMyself();
        if (me == null) {
            return false;
        }
        return StringUtils.isSameString(msg.getMeetChatSenderUserGUID(), me.getUserGUID());
    }

    @Override
    protected void onPageChanged(int position) {
        // Only marks the list as needing a refresh; the refresh itself happens wherever
        // shouldRefresh is later checked.
        shouldRefresh = true;
    }

    @Override
    protected void onListUpdated() {
        shouldRefresh = true;
    }

    @Override
    protected void requestRefresh() {
        // The refresh is sent as message what 3 through the handler, so it runs later on the
        // handler's thread instead of inside the current call.
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);
    }

    @Override
    public void onMessageUpdated(String msgId) {
        ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String currentSessionId = zoomMessenger.getSeesionID();
        // Updates are ignored unless the messenger reports a non-empty current session that equals
        // the session this list shows.
        if (TextUtils.isEmpty(currentSessionId)) {
            return;
        }
        if (!StringUtils.isSameString(currentSessionId, sessionId)) {
            return;
        }
        MMMessageItem item = adapter.findItem(msgId);
        if (item == null) {
            return;
        }
        // A thread that has sub items and either a last reply time or a non-empty reply list is
        // kept, flagged for refresh and given message type 48; any other updated message is
        // removed from the list.
        if (item.hasSubItems && (item.lastReplyTime > 0 || !CollectionUtils.isEmpty(item.getSubItems()))) {
            item.needsRefresh = true;
            item.messageType = 48;
        } else {
            adapter.removeItem(msgId);
        }

        boolean isInVisibleRange = false;
        // Whether the anchor is in view is checked before notifyDataSetChanged, because the
        // rebinding can move the items.
        if (anchorInfo != null && isAnchorInView(anchorInfo.getMsgGuid())) {
            isInVisibleRange = true;
        }
        adapter.notifyDataSetChanged();
        if (isInVisibleRange) {
            // anchorInfo cannot be null here, since isInVisibleRange is true only after it passed
            // the null check.
            scrollToAnchor(anchorInfo.getMsgGuid());
        }
    }

    @Override
    protected void decryptItem(ZoomMessenger zoomMessenger, MMMessageItem item) {
        if (zoomMessenger == null) {
            return;
        }
        if (item == null) {
            return;
        }
        // Items whose view type is 2 are left as they are.
        if (item.viewType == 2) {
            return;
        }
        ArrayList<MMMessageItem> items = new ArrayList<>();
        items.add(item);
        // The thread and all its replies are collected so that one call decrypts the whole thread.
        if (item.hasSubItems) {
            items.addAll(item.getSubItems());
        }
        for (MMMessageItem messageItem : items) {
            if (!messageItem.isE2EMessage || !messageItem.needsE2EDecrypt()) {
                continue;
            }
            int result = zoomMessenger.e2eTryDecodeMessage(sessionId, messageItem.messageId);
            // State 3 is set before the result is examined, so any result other than 0 leaves the
            // item in that state.
            messageItem.messageState = 3;
            if (result == 0) {
                // If message is decrypted successfully
                ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                if (session != null) {
                    ZoomMessage zoomMessage = session.getMessageById(messageItem.messageId);
                    if (zoomMessage != null) {
                        // On success the body and state are reloaded from the session's copy of
                        // the message, which is when automatic downloads and preview attachment
                        // downloads are started.
                        messageItem.messageBody = zoomMessage.getBody();
                        messageItem.messageState = zoomMessage.getMessageState();
                        session.checkAutoDownloadForMessage(messageItem.messageId);
                        if (messageItem.hasPreviewAttachment && !CollectionUtils.isEmpty(messageItem.previewAttachmentList)) {
                            session.downloadPreviewAttachmentForMessage(messageItem.messageId);
                        }
                    }
                }
            } else if (result == 37) {
                // For result 37 the body becomes the decrypting placeholder text, and the type is
                // set to 1 for the user's own message and 0 otherwise.
                messageItem.messageBody = getContext().getResources().getString(R.string.zm_msg_e2e_message_decrypting);
                messageItem.messageType = messageItem.isFromMe ? 1 : 0;
            }
        }
    }
}
