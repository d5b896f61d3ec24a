/*
 * Binds a chat message that can carry a display-card image and an e-mail input card. bind sets the
 * message text and shows or hides the card image. Only for the last message of a chat with status
 * 2, 5 or 6 whose meta has an input card, it also shows the input field, restores its text,
 * validates it and attaches an EmailSubmitListener2 to the action container. The typed text is
 * kept in inputState.inputValues under the key "value": onTextChanged rewrites it, bind reads it
 * back, and the submit listener reads and clears it.
 */
package app.chat.ui4;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ChatFragment;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.List;

import common.ThemeHelper;
import images.ImageLoader;

public final class InputCardViewHolder3 extends MessageViewHolder implements TextWatcher
{
    public RelativeLayout actionContainer;
    public ChatFragment actionHandler;
    public ImageView cardImage;
    public ConstraintLayout rootLayout;
    public EditText inputField;
    public LinearLayout inputContainer;
    public TextView errorView;
    public TextView statusView;
    public MessageTextRenderer inputState;

    @Override
    public final void bind(SalesIQChat paramLanlaNixChat, Message paramMessage)
    {
        View actionContainerRef = this.actionContainer;
        MessageTextRenderer inputStateRef = this.inputState;
        View inputContainerRef = this.inputContainer;
        ImageView cardImageRef = this.cardImage;
        EditText inputFieldRef = this.inputField;
        super.bind(paramLanlaNixChat, paramMessage);
        MessageViewHolder.setBackgroundTint(rootLayout, 2130970350);
        TextView localTextView1 = getMessageTextView();
        String str1 = paramMessage.getContent();
        boolean bool1 = isLeftAligned();
        boolean bool2 = paramMessage.isLastMessage();
        // bool2 ^ true passes the negation of isLastMessage.
        MessageTextRenderer.setMessageText(localTextView1, str1, paramMessage, bool1, bool2 ^ true);
        // Passed on to bindStatus; stays false while an input card is shown
        boolean bool4 = false;
        if ((paramMessage.getMeta() != null) && (paramMessage.getMeta().getDisplayCard() != null) && (com.soldebex.pdftronflutter.helpers.a_2.f(paramMessage) != null))
        {
            cardImageRef.setVisibility(0);
            String str2 = paramMessage.getMeta().getDisplayCard().getImage();
            ImageLoader.loadRounded(cardImageRef, str2, 12.0F);
            bool4 = false;
        }
        else
        {
            // With no card image, bool4 becomes true, and it stays true unless the input-card
            // branch below resets it.
            cardImageRef.setVisibility(8);
            bool4 = true;
        }

        cardImageRef.setOnClickListener(new androidx.mediarouter.app.x_2(7, this, paramMessage));

        if ((paramMessage.isLastMessage()) && (paramLanlaNixChat != null) && ((paramLanlaNixChat.getStatus() == 2) || (paramLanlaNixChat.getStatus() == 6) || (paramLanlaNixChat.getStatus() == 5)) && (paramMessage.getMeta() != null) && (paramMessage.getMeta().getInputCard() != null))
        {
            inputContainerRef.setVisibility(0);
            String placeholder = paramMessage.getMeta().getInputCard().getPlaceholder();
            inputFieldRef.setHint(placeholder);

            Hashtable<?,?> hashtable = inputStateRef.inputValues;
            String str5 = null;
            if (hashtable != null)
                str5 = (String)hashtable.get("value");

            if ((str5 != null) && (!str5.isEmpty()))
            {
                inputFieldRef.setText(str5);
                // Places the cursor at the end of the restored text.
                inputFieldRef.setSelection(inputFieldRef.getText().toString().length());
            }
            else if (paramMessage.getMeta().getInputCard().getValue() != null)
            {
                Hashtable hashtable2 = new Hashtable();
                hashtable2.put("value", paramMessage.getMeta().getInputCard().getValue());
                inputStateRef.inputValues = hashtable2;
                inputFieldRef.setText(paramMessage.getMeta().getInputCard().getValue());
                inputFieldRef.setSelection(inputFieldRef.getText().toString().length());
            }
            else
            {
                inputFieldRef.setText(null);
            }

            String trimmed = inputFieldRef.getText().toString().trim();
            // An error shows only for non-blank text that fails the e-mail pattern, so an empty
            // field is not flagged on bind: "" gives false, while "abc" gives true.
            boolean bool8 = (trimmed.length() > 0) && (!Patterns.EMAIL_ADDRESS.matcher(trimmed).matches());
            showInputError(bool8, paramMessage.getMeta());
            MessageViewHolder.styleEditText(inputFieldRef);
            applyRoundedBackground(actionContainerRef, ThemeHelper.dpToPx(3.0F), 2130968944);
            actionContainerRef.setOnClickListener(new EmailSubmitListener2(this, paramMessage));
            bool4 = false;
        }
        else
        {
            inputContainerRef.setVisibility(8);
        }

        bindStatus(paramMessage, bool4, statusView);
    }

    /**
     * When showError is true, shows errorView with the first entry of the input card's error list,
     * or a resource string when that list is null or empty. When it is false, hides the view. meta
     * must be non-null when showError is true.
     */
    public final void showInputError(boolean showError, Message.Meta meta)
    {
        if (showError)
        {
            errorView.setVisibility(0);
            if (meta.getInputCard() != null)
            {
                List<String> errorList = meta.getInputCard().getError();
                if ((errorList != null) && (errorList.size() > 0))
                {
                    errorView.setText(errorList.get(0));
                    return;
                }
                errorView.setText(2131952618);
            }
        }
        else
        {
            errorView.setVisibility(8);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Each change replaces the cache with a new single-entry table holding the whole current
        // text, so the cached value follows the field.
        Hashtable localHashtable = new Hashtable();
        localHashtable.put("value", s.toString());
        inputState.inputValues = localHashtable;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Any shown error is hidden as soon as the text is edited; validation happens again on the
        // next bind or submit click.
        errorView.setVisibility(8);
    }

    public InputCardViewHolder3(View paramView, ChatFragment paramChatViewListener)
    {
        super(paramView, paramChatViewListener);
    }
}
