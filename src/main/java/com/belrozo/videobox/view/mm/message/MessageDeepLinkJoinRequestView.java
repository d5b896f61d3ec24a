/*
 * Shows a chat message about a deep-link join request in one of four states, with approve and
 * decline buttons in the request state only. The constructor inflates the layout and gets the text
 * view and header from the view factory's stubs. setDeepLinkRequestType must be called before
 * setMessageItem or onBindMessageItem, because the state switch in setMessageItem reads that
 * field. Binding stores the item, which the click handlers and isNonRoomChat later read. A click
 * sends the approve or deny call through the deep-link manager and registers a one-shot listener
 * keyed by the returned request id, which shows an error toast on a non-zero result.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI;
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.EmojiTextView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

import java.lang.ref.WeakReference;

import us.zoom.proguard.MessageBubbleDrawable;
import us.zoom.proguard.ChatShortcutHelper;
import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.TemplateMsgDataHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class MessageDeepLinkJoinRequestView extends AbsMessageView {

    private LinearLayout messageBodyLayout;

    private LinearLayout messagePanel;

    private EmojiTextView messageTextView;

    private AvatarView avatarView;

    private LinearLayout buttonPanel;

    private TemplateMsgMetaInfoView headerView;

    /**
     * Null until setMessageItem runs; both click handlers return early while it is null or has no
     * message id.
     */
    private MMMessageItem messageItem;

    public MessageDeepLinkJoinRequestView(Context context, ChatViewFactory chatViewFactory) {
        super(context);
        initLayout(chatViewFactory);
    }

    /**
     * The fixed layout is inflated first, and then the text view and header come from the factory
     * using a stub id and an inflated id. If either comes back null it is reported and skipped,
     * which is why later code null-checks both.
     */
    private void initLayout(ChatViewFactory chatViewFactory) {

        Context context = getContext();

        View.inflate(context, R.layout.zm_message_deeplink_join_request, this);

        messageBodyLayout = findViewById(R.id.message_body);
        avatarView = findViewById(R.id.avatarView);
        messagePanel = findViewById(R.id.panelMessage);
        buttonPanel = findViewById(R.id.panelButton);
        messageTextView = findViewById(R.id.txtMessage);

        // This result replaces the view found by R.id.txtMessage, and every later use of
        // messageTextView refers to the factory's view.
        messageTextView = chatViewFactory.inflateTextMessageView(this, R.id.subtxtMessage, R.id.inflatedtxtMessage);
        if (messageTextView != null) {
            Resources r = context.getResources();

            messageTextView.setTextAppearance(
                R.style.ZmTextView_Content_Primary);

            ViewGroup.LayoutParams textLayoutParams = messageTextView.getLayoutParams();
            textLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            messageTextView.setLayoutParams(textLayoutParams);

            messageTextView.setMaxLines(r
                .getInteger(R.integer.maximum_lines));
            // Horizontal padding is zeroed while the current top and bottom padding are kept.
            messageTextView.setPadding(0,
                messageTextView.getPaddingTop(), 0,
                messageTextView.getPaddingBottom());
            messageTextView.setAutoLink(true);
            // Auto-linking is on while the view itself is not clickable. Link taps rely on the
            // movement method set in setMessageItem.
            messageTextView.setClickable(false);
            messageTextView.setFocusable(true);
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setMaxWidth(r
                .getDimensionPixelSize(R.dimen.zm_mm_bubble_width));
            messageTextView
                .setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }  else {
            ErrorReporter.report("txtMessage is null");
        }
        this.headerView = chatViewFactory.inflateTemplateMsgMetaInfoView(this, R.id.subTemplateMsgMetaInfoView, R.id.inflatedTemplateMsgMetaView);
        if (this.headerView != null) {
            ViewGroup.LayoutParams layoutParams = this.headerView.getLayoutParams();
            // The margins are applied only when the parent supplies LinearLayout params; any other
            // params type leaves the header's layout unchanged.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                linearLayoutParams.leftMargin = DisplayUtils.dpToPx(56f);
                linearLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.zm_dimen_smallest);
                this.headerView.setLayoutParams(linearLayoutParams);
            }
        } else {
            ErrorReporter.report("headerLayout is null");
        }

        Button btnApprove = findViewById(R.id.btnApprove);
        Button btnDecline = findViewById(R.id.btnDecline);

        // The data presenter is attached once here, so that each later headerView.setMessageItem
        // call has a presenter to feed.
        if (headerView != null) {
            headerView.setDataPresenter(new TemplateMsgDataHelper(headerView));
        }

        btnApprove.setOnClickListener(getListenerJoinApprove());
        btnDecline.setOnClickListener(getListenerJoinDecline());
    }

    public enum DeepLinkRequestType {
        REQUEST,
        APPROVED,
        DECLINED,
        ADDED
    }

    /**
     * Set by setDeepLinkRequestType and read only by the switch in setMessageItem, so a new state
     * shows only after the item is bound again.
     */
    private DeepLinkRequestType deepLinkRequestType;

    /**
     * The handler runs a chain of early exits: it stops if there is no item or message id, no
     * messenger, no deep-link manager or no context. If the connection is bad, it shows the error
     * toast and sends nothing. Otherwise approveJoinRequest returns a request id, and a listener
     * on the shared manager UI waits for the callback that carries that id.
     */
    private void onApproveClick(View view) {
        if (this.messageItem == null || this.messageItem.messageId == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messageItem.getMessengerInst().getZoomMessenger();
        DeepLinkV2Manager manager = null;
        if (zoomMessenger != null) {
            manager = zoomMessenger.getDeepLinkManager();
        }
        Context context = getContext();
        if (manager == null || context == null) {
            return;
        }

        // zoomMessenger cannot be null here, because a non-null manager was only obtained through
        // it.
        if (!zoomMessenger.isConnectionGood()) {
            ToastUtils.showToast(context.getString(R.string.zm_deeplink_private_channel_approve_or_decline_error_380105), 1);
            return;
        }
        String requestId = manager.approveJoinRequest(this.messageItem.sessionId, this.messageItem.messageId, this.messageItem.serverMessageId);
        // The context is held weakly so that a pending listener on the singleton does not keep it
        // alive; the toast is skipped if it has been collected.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        DeepLinkV2ManagerUI.getInstance().addListener(new DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            @Override
            public void onJoinRequestCallback(String requestIdReturn, int result) {
                // Every registered listener receives every join-request callback, so a listener
                // ignores ids from other pending requests. Removing itself on the matching id
                // makes each listener fire at most once.
                if (!StringUtils.isSame(requestIdReturn, requestId)) {
                    return;
                }
                DeepLinkV2ManagerUI.getInstance().removeListener(this);
                Context realContext = contextWeakReference.get();
                // Result 0 is treated as success and produces no toast; any other value shows the
                // same error text as the offline case.
                if (0 != result && null != realContext) {
                    ToastUtils.showToast(realContext.getString(R.string.zm_deeplink_private_channel_approve_or_decline_error_380105), 1);
                }
            }
        });

    }

    /**
     * Follows the same path as onApproveClick, except that it calls denyJoinRequest; the listener
     * and error handling are identical.
     */
    private void onDeclineClick(View view) {
        if (this.messageItem == null || this.messageItem.messageId == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messageItem.getMessengerInst().getZoomMessenger();
        DeepLinkV2Manager manager = null;
        if (zoomMessenger != null) {
            manager = zoomMessenger.getDeepLinkManager();
        }
        Context context = getContext();
        if (manager == null || context == null) {
            return;
        }

        if (!zoomMessenger.isConnectionGood()) {
            ToastUtils.showToast(context.getString(R.string.zm_deeplink_private_channel_approve_or_decline_error_380105), 1);
            return;
        }
        String requestId = manager.denyJoinRequest(this.messageItem.sessionId, this.messageItem.messageId, this.messageItem.serverMessageId);
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        DeepLinkV2ManagerUI.getInstance().addListener(new DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            @Override
            public void onJoinRequestCallback(String requestIdReturn, int result) {
                if (!StringUtils.isSame(requestIdReturn, requestId)) {
                    return;
                }
                DeepLinkV2ManagerUI.getInstance().removeListener(this);
                Context realContext = contextWeakReference.get();
                if (0 != result && null != realContext) {
                    ToastUtils.showToast(realContext.getString(R.string.zm_deeplink_private_channel_approve_or_decline_error_380105), 1);
                }
            }
        });
    }

    /**
     * The result is true only when an item is bound, the messenger exists, and the session is not
     * a room. An unbound item or a missing messenger therefore selects the private-channel
     * strings.
     */
    private boolean isNonRoomChat() {
        return this.messageItem != null && messageItem.getMessengerInst().getZoomMessenger() != null && !messageItem.getMessengerInst().getZoomMessenger().isRoom(this.messageItem.sessionId);
    }

    private View.OnClickListener getListenerJoinApprove() {
        return v -> onApproveClick(v);
    }

    private View.OnClickListener getListenerJoinDecline() {
        return v -> onDeclineClick(v);
    }

    /**
     * A new drawable is built on each bind rather than shared between rows.
     */
    private Drawable getMessageBackgroundDrawable() {
        return new MessageBubbleDrawable(getContext(), 6, true, true, true, true);
    }

    private void updateBackground() {
        messagePanel.setBackground(getMessageBackgroundDrawable());
    }

    @Override
    public void onBindMessageItem(MMMessageItem messageItem, boolean messageMentionedMe) {
        setMessageItem(messageItem);
    }

    @Override
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @Override
    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    @Override
    public Rect getMessageLocationOnScreen() {
        return null;
    }

    @Override
    public ReactionLabelsView getReactionLabelView() {
        return null;
    }

    @Override
    public void setSelectedState(boolean isSelected) {

    }

    /**
     * Used for both the plain text color and the link color, so links are not shown in a different
     * color.
     */
    protected int getTextColor() {
        return getResources().getColor(R.color.zm_v2_txt_primary);
    }

    public void setDeepLinkRequestType(DeepLinkRequestType deepLinkRequestType) {
        this.deepLinkRequestType = deepLinkRequestType;
    }

    /**
     * Steps run in this order: store the item, reset the background, set the avatar when buddy
     * meta info exists, style the text, apply the state from deepLinkRequestType, bind the header,
     * and attach last. The item must be non-null, since its fields are read without a check.
     */
    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        this.messageItem = messageItem;

        updateBackground();

        ZmBuddyMetaInfo metaInfo = messageItem.buddyMetaInfo;
        if (metaInfo != null) {
            avatarView.setAvatarOptions(ChatShortcutHelper.buildAvatarOptions(metaInfo));
        }
        if (messageTextView != null) {
            messageTextView.setMovementMethod(ZMTextView.ClickableMovementMethod.getInstance());
            messageTextView.setTextColor(getTextColor());
            messageTextView.setLinkTextColor(getTextColor());
        }

        // Each state picks a chat string or a private-channel string through isNonRoomChat. Only
        // REQUEST shows the button panel, and every named state makes the body and any header
        // visible. For example, an APPROVED item in a non-room session shows the chat approve text
        // with the buttons gone.
        switch (deepLinkRequestType) {
            case REQUEST:
                if (messageTextView != null)
                    messageTextView.setText(isNonRoomChat() ? R.string.zm_deeplink_chat_request_message_520565 : R.string.zm_deeplink_private_channel_request_message_380105);

                buttonPanel.setVisibility(VISIBLE);
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                    messageBodyLayout.setVisibility(VISIBLE);
                } else {
                    messageBodyLayout.setVisibility(VISIBLE);
                }
                break;
            case APPROVED:
                if (messageTextView != null)
                    messageTextView.setText(isNonRoomChat() ? R.string.zm_deeplink_chat_approve_message_520565 : R.string.zm_deeplink_private_channel_approve_message_380105);

                buttonPanel.setVisibility(GONE);
                buttonPanel.setVisibility(GONE);
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                    messageBodyLayout.setVisibility(VISIBLE);
                } else {
                    messageBodyLayout.setVisibility(VISIBLE);
                }
                break;
            case DECLINED:
                if (messageTextView != null)
                    messageTextView.setText(isNonRoomChat() ? R.string.zm_deeplink_chat_decline_message_520565 : R.string.zm_deeplink_private_channel_decline_message_380105);

                buttonPanel.setVisibility(GONE);
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                    messageBodyLayout.setVisibility(VISIBLE);
                } else {
                    messageBodyLayout.setVisibility(VISIBLE);
                }
                break;
            // The member name picks the variant: a null or empty name uses the empty-name string,
            // and any other name uses the normal added string.
            case ADDED:
                if (messageTextView == null) {
                    // No text view to fill.
                } else if (StringUtils.isEmptyOrNull(messageItem.getMemberName())) {
                    messageTextView.setText(isNonRoomChat() ? R.string.zm_deeplink_chat_added_message_empty_name_520265 : R.string.zm_deeplink_private_channel_added_message_empty_name_380105);
                } else {
                    messageTextView.setText(isNonRoomChat() ? R.string.zm_deeplink_chat_added_message_520565 : R.string.zm_deeplink_private_channel_added_message_380105);
                }
                buttonPanel.setVisibility(GONE);
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                    messageBodyLayout.setVisibility(VISIBLE);
                } else {
                    messageBodyLayout.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
        // The header is bound only when it exists and is visible, which each named state above
        // ensures.
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            headerView.setMessageItem(messageItem);
        }
        messageItem.attachView(this);
    }

}
