/*
 * Changes ZMSimpleEmojiTextView in only two ways. Its emoji helper comes from the ZoomChatModule
 * singleton, fetched again on each call, and it has a switch for automatic linking.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.ZoomChatModule;

/** A text view of the team chat that writes its emojis with the chat module's emoji helper. */
public class EmojiTextView extends ZMSimpleEmojiTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected EmojiHelper getCommonEmojiHelper() {
        return ZoomChatModule.getInstance().getEmojiHelper();
    }
    /** Whether web addresses, mail addresses and phone numbers in the text are made links. */
    public void setAutoLink(boolean autoLink) {
        // Linkify.ALL turns on every built-in link kind and 0 turns linking off. TextView applies
        // the mask when text is set, so text already shown stays as it is until it is set again.
        setAutoLinkMask(autoLink ? android.text.util.Linkify.ALL : 0);
    }
}
