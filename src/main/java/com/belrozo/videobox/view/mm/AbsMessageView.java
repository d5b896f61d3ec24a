package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;

/** A row of a message list: each kind of message has its own view, bound to one message at a time. */
public abstract class AbsMessageView extends LinearLayout {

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

    /** Binds the row to a message as the list does; whether the message mentions the user is the view's to show. */
    public void onBindMessageItem(MMMessageItem messageItem, boolean messageMentionedMe) {
        setMessageItem(messageItem);
    }
}
