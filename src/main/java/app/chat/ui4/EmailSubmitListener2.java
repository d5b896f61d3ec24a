/*
 * Handles a click on the input card's submit control. It reads the cached "value" entry from the
 * holder's input state. When the trimmed text is a non-empty address matching Android's e-mail
 * pattern, it sends that text through the holder's chat fragment as an e-mail widget input;
 * otherwise it asks the holder to show the input error for the message's meta.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;

import android.util.Patterns;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;

/**
 * Sends the typed e-mail address when it is valid, otherwise shows the input card's error.
 */
public final class EmailSubmitListener2 implements View.OnClickListener
{
    public final InputCardViewHolder3 holder;
    public final Message message;

    public EmailSubmitListener2(InputCardViewHolder3 paramInputCardViewHolder, Message paramMessage)
    {
        holder = paramInputCardViewHolder;
        message = paramMessage;
    }

    @Override
    public final void onClick(View paramView)
    {
        InputCardViewHolder3 holder = this.holder;
        Hashtable<?,?> hashtable = holder.inputState.inputValues;
        String str = null;
        if (hashtable != null)
            str = (String)hashtable.get("value");
        if ((str != null) && (str.trim().length() > 0) && (Patterns.EMAIL_ADDRESS.matcher(str.trim()).matches()))
        {
            ChatFragment localResourceCallback = holder.actionHandler;
            String str2 = str.trim();
            Message.f_2 localMessageType = Message.f_2.WidgetInputEmail;
            String str3 = str.trim();
            // The trimmed text is passed as both the message and the third argument. The cache is
            // cleared only when sendMessage returns true, so after a failed send the typed value
            // is still there for the next bind.
            if (localResourceCallback.sendMessage(str2, localMessageType, str3, null))
            {
                // The value was sent, so the cached input is cleared
                holder.inputState.inputValues = null;
                return;
            }
            return;
        }
        holder.showInputError(true, message.getMeta());
    }
}
