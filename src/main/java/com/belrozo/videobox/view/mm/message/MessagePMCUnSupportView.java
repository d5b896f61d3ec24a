/*
 * Abstract message row showing a message's content text, plus a tip that appears when the item
 * reports itself unsupported, alongside avatar, meta info and reaction labels. Constructors call
 * initViews, which inflates the layout, adds the meta info view through the chat view factory and
 * looks up the child views. setMessageItem then fills those views from the item and registers this
 * view as the item's host. The item is kept in messageItem, read by the panel long-click handler
 * and getMessageItem, so it stays null until a message is bound.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.message.messageHeader.AbsMessageTitlebar;
import com.belrozo.videobox.view.mm.message.messageHeader.CommMsgMetaInfoView;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ChatShortcutHelper;
import us.zoom.proguard.ColorUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MessageItemHost;
import us.zoom.proguard.MessengerInstance;
import us.zoom.videomeetings.R;

public abstract class MessagePMCUnSupportView extends AbsMessageView implements MessageItemHost {
    protected CommMsgMetaInfoView metaInfoView;
    protected TextView contentView;
    protected TextView unsupportedTipView;

    protected ReactionLabelsView reactionLabelsView;

    protected AvatarView avatarView;
    protected View messagePanelView;
    protected ConstraintLayout textMessagePanel;

    protected ProgressBar progressBar;

    /**
     * Assigned only by setMessageItem.
     */
    protected MMMessageItem messageItem;

    public MessagePMCUnSupportView(Context context) {
        super(context);
        initViews();
    }

    public MessagePMCUnSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * setMessageItem can make the avatar visible, so hiding it for isShowName must come
     * afterwards; INVISIBLE keeps its space.
     */
    @Override
    public void bindMessage(MMMessageItem messageItem, boolean isShowName) {
        setMessageItem(messageItem);
        if (isShowName) {
            if (avatarView != null) {
                avatarView.setVisibility(View.INVISIBLE);
            }
            if (reactionLabelsView != null) {
                reactionLabelsView.setVisibility(View.GONE);
            }
        }

        messageItem.bindHost(this);
    }

    /**
     * If the app context is missing, only the layout is inflated and every view field stays null;
     * the methods that use these fields check them first.
     */
    protected void initViews() {
        inflateLayout();
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        metaInfoView = getNavContext()
                .getChatViewFactory()
                .inflateMetaInfoView(this, R.id.subMsgMetaView, R.id.inflatedMsgMetaView);
        if (metaInfoView != null) {
            // The 56dp start margin and small bottom margin apply only when the meta view sits in
            // a LinearLayout; setLayoutParams runs either way.
            ViewGroup.LayoutParams layoutParams = metaInfoView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMarginStart(DisplayUtils.dpToPx(56f));
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.zm_dimen_smallest);
            }
            metaInfoView.setLayoutParams(layoutParams);
        } else {
            ErrorReporter.reportError("commMsgMetaInfoView is null");
        }

        // messagePanelView and textMessagePanel resolve the same view id.
        unsupportedTipView = findViewById(R.id.unsupportViewInTeamchat);
        avatarView = findViewById(R.id.avatarView);
        progressBar = findViewById(R.id.progressBar1);
        messagePanelView = findViewById(R.id.panel_textMessage);
        reactionLabelsView = findViewById(R.id.reaction_labels_view);
        textMessagePanel = findViewById(R.id.panel_textMessage);
        contentView = findViewById(R.id.unsupportMessageContent);

        // The progress bar is hidden here, and nothing in this class shows it again.
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        if (textMessagePanel != null) {
            textMessagePanel.setOnLongClickListener(this::onPanelLongClick);
        }
    }

    /**
     * Compact mode uses a 24dp avatar with a 16dp left margin; the other branch sets 40dp and
     * leaves leftMargin as it was. The avatar's params must be LinearLayout.LayoutParams.
     */
    @Override
    public void setCompactAvatar(boolean compactView) {
        if (avatarView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
            if (compactView) {
                lp.width = DisplayUtils.dip2px(getContext(), 24.0f);
                lp.height = DisplayUtils.dip2px(getContext(), 24.0f);
                lp.leftMargin = DisplayUtils.dip2px(getContext(), 16.0f);
            } else {
                lp.width = DisplayUtils.dip2px(getContext(), 40.0f);
                lp.height = DisplayUtils.dip2px(getContext(), 40.0f);
            }
            avatarView.setLayoutParams(lp);
        }
    }

    /**
     * For a supported item the listener is also cleared, dropping the lambda that held the earlier
     * message item.
     */
    private void bindUnsupportedTip(boolean isUnsupported, MMMessageItem messageItem) {
        if (unsupportedTipView == null) {
            return;
        }

        if (isUnsupported) {
            unsupportedTipView.setVisibility(View.VISIBLE);
            unsupportedTipView.setOnClickListener(view -> onUnsupportedTipClick(messageItem, view));
        } else {
            unsupportedTipView.setVisibility(View.GONE);
            unsupportedTipView.setOnClickListener(null);
        }
    }

    private static void onUnsupportedTipClick(MMMessageItem messageItem, View view) {
        messageItem.handleUnsupportedClick();
    }

    /**
     * Reads the field at click time, so it uses the latest bound item, or null before any binding.
     */
    private boolean onPanelLongClick(View view) {
        return handleLongClick(messageItem);
    }

    private void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_pmc_meeting_chat_unsupport, this);
    }

    @Override
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @Override
    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    /**
     * Screen rect of the whole view with the reaction area cut from the bottom: the labels' height
     * plus 4dp above and below. Labels 60 px high at density 2 trim 60 + 16 = 76 px.
     */
    @Override
    public Rect getMessageLocationOnScreen() {
        final int[] location = new int[2];
        getLocationOnScreen(location);

        int emojiHeight = 0;

        if (reactionLabelsView != null && reactionLabelsView.getVisibility() != View.GONE) {
            emojiHeight = reactionLabelsView.getHeight() + DisplayUtils.dip2px(getContext(), 4f) * 2;
        }
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight() - emojiHeight);
    }

    @Override
    public ReactionLabelsView getReactionLabelView() {
        return reactionLabelsView;
    }

    /**
     * Depends on colorTheme, which setMessageItem copies from the item, so it reflects the last
     * bound message.
     */
    protected int getTextColor() {
        return getResources().getColor(ColorUtils.getColorRes(colorTheme, R.color.zm_v2_txt_primary));
    }

    /**
     * Order: store item and theme, reactions, meta info, avatar and padding, content text,
     * unsupported tip, then register as host.
     */
    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        this.messageItem = messageItem;
        colorTheme = messageItem.colorTheme;

        setReactionLabels(messageItem);

        LinearLayout panelMsgLayout = findViewById(R.id.panelMsgLayout);

        if (metaInfoView != null) {
            metaInfoView.setMessageItem(messageItem);
        }
        // With a hidden avatar the top padding drops to 0; otherwise the top padding is set equal
        // to the bottom padding, so a bottom of 8 gives a top of 8.
        if (messageItem.hideAvatar) {
            if (avatarView != null) {
                avatarView.setVisibility(View.INVISIBLE);
                avatarView.setIsExternalUser(false);
            }
            panelMsgLayout.setPadding(panelMsgLayout.getPaddingLeft(), 0, panelMsgLayout.getPaddingRight(),
                    panelMsgLayout.getPaddingBottom());
        } else {
            panelMsgLayout.setPadding(panelMsgLayout.getPaddingLeft(), panelMsgLayout.getPaddingBottom(), panelMsgLayout.getPaddingRight(),
                    panelMsgLayout.getPaddingBottom());
            if (avatarView != null) {
                avatarView.setVisibility(View.VISIBLE);
            }
            // The external-user badge follows the item when it should be shown; otherwise it is
            // cleared, unless the item says its state is kept, in which case it is left as it was.
            if ((avatarView != null) && messageItem.shouldShowExternalUser()) {
                avatarView.setIsExternalUser(messageItem.isExternalUser);
            } else if (!messageItem.isExternalUserStateKept()) {
                if (avatarView != null) {
                    avatarView.setIsExternalUser(false);
                }
            }

            // Skipped when rendered in a layout editor.
            if (!isInEditMode()) {
                final String buddyJid = messageItem.senderJid;
                final MessengerInstance repository = messageItem.getMessengerInst();

                ZoomMessenger zoomMessenger = repository.getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddy buddy;
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    // When the sender's JID is the current user's, the own buddy is used instead
                    // of a lookup by JID.
                    if (myself != null && buddyJid != null && buddyJid.equals(myself.getJid())) {
                        buddy = myself;
                    } else {
                        buddy = zoomMessenger.getBuddyWithJID(buddyJid);
                    }

                    // Meta info is built once and cached on the item, so later binds of the same
                    // item reuse it.
                    if (messageItem.buddyMetaInfo == null && buddy != null) {
                        messageItem.buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, repository);
                    }

                    if (messageItem.buddyMetaInfo != null) {
                        if (avatarView != null) {
                            avatarView.setAvatarOptions(ChatShortcutHelper.buildAvatarOptions(messageItem.buddyMetaInfo));
                        }
                    }
                }
            }
        }

        if (contentView != null) {
            contentView.setText(messageItem.getContentText());
        }

        boolean isUnsupported = messageItem.isUnsupported();
        bindUnsupportedTip(isUnsupported, messageItem);

        messageItem.bindHost(this);
    }

    /**
     * A null item is ignored; hidden reactions only set the view GONE and skip setLabels.
     */
    public void setReactionLabels(MMMessageItem item) {
        if (item == null) {
            return;
        }
        if (reactionLabelsView != null) {
            if (item.hideReactions) {
                reactionLabelsView.setVisibility(View.GONE);
                return;
            }
            MessengerInstance repository = item.getMessengerInst();

            reactionLabelsView.setLabels(item, getOnMessageActionListener(), repository);
        }
    }
}
