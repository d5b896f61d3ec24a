/*
 * Base row for the message list. Subclasses supply the avatar, the reaction row, the bubble's
 * screen bounds and the binding, while this class holds the action listener and shared helpers.
 * The list binds through onBindMessageItem, which forwards to setMessageItem. A long press goes
 * through handleLongClick to the same listener, passing this view along with the message.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;

import us.zoom.proguard.NavContext;
import us.zoom.proguard.ZoomChatModule;

/** A row of a message list: each kind of message has its own view, bound to one message at a time. */
public abstract class AbsMessageView extends LinearLayout {

    /** The colour theme the row draws in (ColorUtils' themes). */
    protected int colorTheme;
    private OnMessageActionListener onMessageActionListener;

    public AbsMessageView(Context context) {
        super(context);
    }

    public AbsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract AvatarView getAvatarView();

    public abstract MMMessageItem getMessageItem();

    /** Where the message's bubble lies on the screen, for menus shown beside it. */
    public abstract Rect getMessageLocationOnScreen();

    public abstract ReactionLabelsView getReactionLabelView();

    public abstract void setMessageItem(MMMessageItem messageItem);

    public abstract void setSelectedState(boolean isSelected);

    /** The module whose views the row makes: the team chat's, unless a row says otherwise. */
    public NavContext getNavContext() {
        return ZoomChatModule.getNavContext();
    }

    public void setOnMessageActionListener(OnMessageActionListener listener) {
        onMessageActionListener = listener;
    }

    public OnMessageActionListener getOnMessageActionListener() {
        return onMessageActionListener;
    }

    /** A long press on the message asks the listener for its context menu. */
    protected boolean handleLongClick(MMMessageItem item) {
        // With no listener set the press is reported unhandled. Otherwise the listener's answer
        // becomes the return value.
        return onMessageActionListener != null
                && onMessageActionListener.onMessageAction(MessageItemAction.MessageItemShowContextMenu, this, item);
    }

    /** A smaller avatar for rows that follow one of the same sender; rows without avatar ignore it. */
    public void setCompactAvatar(boolean compactView) {
        AvatarView avatar = getAvatarView();
        if (avatar != null) {
            // The size goes through DisplayUtils.dip2px with this view's context. The same value
            // is used for width and height, so the avatar stays square.
            int size = us.zoom.proguard.DisplayUtils.dip2px(getContext(), compactView ? 24f : 40f);
            android.view.ViewGroup.LayoutParams lp = avatar.getLayoutParams();
            // If the avatar has no layout params yet, its size is left unchanged.
            if (lp != null) {
                lp.width = size;
                lp.height = size;
                // Setting the params again, instead of only changing their fields, makes the view
                // request a new layout.
                avatar.setLayoutParams(lp);
            }
        }
    }

    /** Binds the row to a message as the list does; whether the message mentions the user is the view's to show. */
    public void onBindMessageItem(MMMessageItem messageItem, boolean messageMentionedMe) {
        setMessageItem(messageItem);
    }
}
