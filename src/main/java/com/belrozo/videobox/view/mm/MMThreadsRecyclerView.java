/*
 * Builds and shows the thread list of one chat. setSessionId creates the subclass's adapter and
 * calls loadThreads. loadThreads reads every message of the session, makes an item for each
 * message without a thread id, and attaches replies to their roots. It then decrypts waiting
 * items, hands the list to the adapter and scrolls back to the anchor. Update callbacks all go
 * through requestRefresh, which reloads at once, and a MSG_REFRESH sent to the handler also
 * reloads and clears shouldRefresh.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/**
 * The threads of one chat, oldest first: each message that starts a thread, with its replies
 * under it (only where the chat allows replies). Encrypted messages are decrypted as they load.
 * Subclasses bind it to a messenger (team chat or meeting chat), make its adapter, tell which
 * messages are the user's own, and may change how updates redraw it.
 */
public abstract class MMThreadsRecyclerView extends RecyclerView {

    /** The handler's message that reloads the list. */
    protected static final int MSG_REFRESH = 3;

    protected String sessionId;
    protected ThreadsAdapterBase adapter;
    /** Set when a change waits to be shown by the next refresh. */
    protected boolean shouldRefresh;
    protected MessageAnchorInfo anchorInfo;

    /**
     * Bound to the main looper, so a reload sent from any thread runs where views may be touched.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
                // Cleared first, because the reload below shows every change that was waiting.
                shouldRefresh = false;
                loadThreads();
            }
        }
    };

    public MMThreadsRecyclerView(Context context) {
        super(context);
        // Each constructor sets a LinearLayoutManager, and isAnchorInView depends on it being
        // linear.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MMThreadsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MMThreadsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Shows the threads of the chat. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Each chat gets a new adapter, so the old chat's rows never mix with the new ones;
        // loadThreads returns at once while this is unset.
        adapter = createAdapter();
        setAdapter(adapter);
        loadThreads();
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Keeps the list on the message (it scrolls there when it is loaded). */
    public void setAnchorInfo(MessageAnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
        // Before setSessionId there is no adapter, so the scroll waits for loadThreads, which
        // reads anchorInfo after every load.
        if (anchorInfo != null && adapter != null) {
            scrollToAnchor(anchorInfo.getMsgGuid());
        }
    }

    /** Reads the chat's messages again and shows them as threads. */
    protected void loadThreads() {
        if (adapter == null) {
            return;
        }
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        // A missing messenger or session empties the list instead of keeping stale rows.
        if (session == null) {
            adapter.setItems(new ArrayList<>());
            return;
        }
        boolean replies = getChatOption().isCommentsEnabled();
        // LinkedHashMap keeps roots in the order the session returns them, keyed by id so replies
        // can find their root.
        Map<String, MMMessageItem> threads = new LinkedHashMap<>();
        List<ZoomMessage> messages = session.getAllMessages();
        for (ZoomMessage message : messages) {
            if (message.getThreadID() == null) {
                threads.put(message.getMessageID(), MMMessageItem.fromZoomMessage(message, getMessengerInst(), isMyMessage(message)));
            }
        }
        // Second pass, run after all roots exist, so a reply listed before its root is still
        // attached; a reply whose root is not loaded is dropped.
        for (ZoomMessage message : messages) {
            MMMessageItem root = message.getThreadID() == null ? null : threads.get(message.getThreadID());
            if (root != null) {
                // The reply flag and time are kept even when replies are off, so a root still
                // shows it has replies; replies at 100 and 250 leave lastReplyTime at 250.
                root.hasSubItems = true;
                root.lastReplyTime = Math.max(root.lastReplyTime, message.getServerSideTime());
                // Reply items are built, and so decrypted, only when comments are enabled.
                if (replies) {
                    root.getSubItems().add(MMMessageItem.fromZoomMessage(message, getMessengerInst(), isMyMessage(message)));
                }
            }
        }
        List<MMMessageItem> items = new ArrayList<>(threads.values());
        // Decrypted after replies are attached, because tryDecryptE2EMessages also walks each
        // root's sub items.
        for (MMMessageItem item : items) {
            decryptItem(messenger, item);
        }
        adapter.setItems(items);
        // Redraws every row, so roots whose replies changed are repainted.
        refreshAll();
        // Reapplied after each reload, so the anchored message stays in view as the list is
        // rebuilt.
        if (anchorInfo != null) {
            scrollToAnchor(anchorInfo.getMsgGuid());
        }
    }

    /** Decrypts an encrypted thread and its replies, as tryDecryptE2EMessages does. */
    protected void decryptItem(ZoomMessenger zoomMessenger, MMMessageItem item) {
        tryDecryptE2EMessages(zoomMessenger, item);
    }

    /** Decrypts the message and its replies that wait for it; a message that can't be yet keeps state 3. */
    protected void tryDecryptE2EMessages(ZoomMessenger zoomMessenger, MMMessageItem item) {
        if (zoomMessenger == null || item == null) {
            return;
        }
        // The root comes first, then its replies, so one pass covers the whole thread.
        List<MMMessageItem> all = new ArrayList<>();
        all.add(item);
        all.addAll(item.getSubItems());
        // Fetched once; if it is null, decoding is still attempted, but the items keep their old
        // body and state.
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        for (MMMessageItem m : all) {
            // Order matters: only items waiting for decryption call e2eTryDecodeMessage, and only
            // a result of 0 reads the message again.
            if (m.needsE2EDecrypt() && zoomMessenger.e2eTryDecodeMessage(sessionId, m.messageId) == 0 && session != null) {
                ZoomMessage message = session.getMessageById(m.messageId);
                if (message != null) {
                    // Body and state are read back from the session's message, because the item
                    // holds its own copies.
                    m.messageBody = message.getDecryptedBody();
                    m.messageState = message.getMessageState();
                }
            }
        }
    }

    /** A message of the chat changed: its thread is read again and redrawn. */
    public void onMessageUpdated(String msgId) {
        // Ignores ids the adapter does not find, so changes outside the list cause no reload.
        if (adapter == null || adapter.indexOf(msgId) < 0) {
            return;
        }
        requestRefresh();
    }

    /** An action on the list from the chat (such as a new page of messages): the list is read again. */
    public void onAction(String action) {
        requestRefresh();
    }

    /** The user moved to another page of the chat. */
    protected void onPageChanged(int position) {
        requestRefresh();
    }

    /** The chat's messages changed. */
    protected void onListUpdated() {
        requestRefresh();
    }

    /** Reads the list again now. */
    protected void requestRefresh() {
        // Reloads at once on the calling thread; every update callback above comes here, so an
        // override can batch or delay reloads, for example by sending MSG_REFRESH.
        loadThreads();
    }

    protected void refreshItem(int position) {
        // setSessionId must have run first, because adapter is used here without a null check.
        adapter.notifyItemChanged(position);
    }

    /** Redraws the rows (as when the replies' counts change). */
    protected void refreshExtras() {
        // Marks every row changed, so rows rebind in place; 0 rows makes an empty range.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    protected void refreshAll() {
        adapter.notifyDataSetChanged();
    }

    /** Whether the row of the message is on screen. */
    protected boolean isAnchorInView(String msgGuid) {
        int index = adapter == null ? -1 : adapter.indexOf(msgGuid);
        // False when the row is absent or the layout manager is not linear.
        if (index < 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // Both ends are inclusive, and the positions count partly visible rows; index 5 with rows
        // 3 to 7 on screen is true, and an empty list returns -1, so the result is false.
        return index >= lm.findFirstVisibleItemPosition() && index <= lm.findLastVisibleItemPosition();
    }

    /** Scrolls to the row of the message, if it is in the list. */
    protected void scrollToAnchor(String msgGuid) {
        int index = adapter == null ? -1 : adapter.indexOf(msgGuid);
        if (index >= 0) {
            // scrollToPosition jumps without animation and only brings the row into view.
            scrollToPosition(index);
        }
    }

    protected abstract ThreadsAdapterBase createAdapter();

    /**
     * Decides row type 1 or 0 for each item that loadThreads builds.
     */
    protected abstract boolean isMyMessage(ZoomMessage zoomMessage);

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    /**
     * Read on each load to decide whether replies become items.
     */
    public abstract ChatOption getChatOption();
}
