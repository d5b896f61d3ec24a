/*
 * Sends the context menu's paste action to the subclass's pasteDeepLink before the platform's own
 * paste runs. Here only onTextContextMenuItem calls pasteDeepLink. The abstract getters give the
 * chat option, emoji helper, messenger and navigation context that a concrete subclass is bound
 * to.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/**
 * The field a chat message is written in. Pasting first offers the clipboard to pasteDeepLink, so
 * a copied link to a message or chat goes in as its label; other clips paste as text. Subclasses
 * bind it to a messenger (team chat or meeting chat) and its emoji helper.
 */
public abstract class CommandEditText extends EditText {

    public CommandEditText(Context context) {
        super(context);
    }

    public CommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste item is rerouted. When pasteDeepLink returns false the call falls through
        // to the platform paste. Cut, copy and select all always reach the superclass.
        if (id == android.R.id.paste && pasteDeepLink()) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /** Puts a copied link to a message or chat into the text; whether it did. */
    public abstract boolean pasteDeepLink();

    public abstract ChatOption getChatOption();

    protected abstract EmojiHelper getCommonEmojiHelper();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();
}
