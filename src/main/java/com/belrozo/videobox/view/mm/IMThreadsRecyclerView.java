/*
 * Thread list for the instant-message chat, wiring MMThreadsRecyclerView to the shared session
 * manager, chat option and navigation singletons. Item refreshes go straight to the adapter.
 * Encrypted messages are decoded in place on each item and its sub-items before display.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;

import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.IMChatOption;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ZoomChatModule;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.NavContext;
import us.zoom.videomeetings.R;

public class IMThreadsRecyclerView extends MMThreadsRecyclerView {
    @Override
    protected ThreadsAdapterBase createAdapter() {
        // sessionId comes from the base class, so the adapter is tied to the session the view was
        // set to.
        return new IMThreadsAdapter(getContext(), sessionId, getMessengerInst(), getNavContext());
    }

    @Override
    public void onAction(String action) { }

    @Override
    protected void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void refreshExtras() { }

    @Override
    protected void refreshAll() {
        adapter.notifyDataSetChanged();
    }

    public IMThreadsRecyclerView(Context context) {
        super(context);
    }

    public IMThreadsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMThreadsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return ChatSessionManager.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return ZoomChatModule.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return IMChatOption.getInstance();
    }


    @Override
    protected void tryDecryptE2EMessages(ZoomMessenger zoomMessenger, MMMessageItem messageItem) {
        if (zoomMessenger == null || messageItem == null) {
            return;
        }
        // 待处理列表包含该消息及其子消息
        ArrayList<MMMessageItem> listToProcess = new ArrayList<>();
        // The parent item is processed first, followed by its sub-items, each handled on its own.
        listToProcess.add(messageItem);
        if (messageItem.hasSubItems) {
            listToProcess.addAll(messageItem.getSubItems());
        }
        for (MMMessageItem messageItem2 : listToProcess) {
            if (messageItem2.isE2EMessage && messageItem2.needsE2EDecrypt()) {
                int ret = zoomMessenger.e2eTryDecodeMessage(sessionId, messageItem2.messageId);
                // Set before checking the result, so it stays unless decoding succeeds and the
                // stored message is found, in which case the message's own state replaces it.
                messageItem2.messageState = 3;
                if (ret == 0) {
                    //解码成功。
                    ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
                    if (zoomChatSession != null) {
                        ZoomMessage zoomMessage = zoomChatSession.getMessageById(messageItem2.messageId);
                        if (zoomMessage != null) {
                            messageItem2.messageBody = zoomMessage.getBody();
                            messageItem2.messageState = zoomMessage.getMessageState();

                            // After a successful decode, the body and state are refreshed from the
                            // stored message. Automatic download is checked, and preview
                            // attachments are requested only when the item has a non-empty preview
                            // list.
                            zoomChatSession.checkAutoDownloadForMessage(messageItem2.messageId);
                            if (messageItem2.hasPreviewAttachment && !CollectionUtils.isEmpty(messageItem2.previewAttachmentList)) {
                                zoomChatSession.downloadPreviewAttachmentForMessage(messageItem2.messageId);
                            }

                        }
                    }
                } else if (ret == 37) {
                    //解密中，显示解密提示文本。
                    messageItem2.messageBody = getContext().getResources().getString(R.string.zm_msg_e2e_message_decrypting);
                    // For any result other than 0 or 37, the body and type are left unchanged.
                    messageItem2.messageType = messageItem2.isFromMe ? 1 : 0;
                }
            }
        }

    }

    @Override
    protected boolean isMyMessage(ZoomMessage zoomMessage) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return false;
        }
        return StringUtils.isEqual(zoomMessage.getSenderID(), myself.getJid());
    }
}
