/*
 * Binds a message row that shows its text, an optional display-card image and a button that opens
 * an input form in a bottom sheet. The button appears only for the last message in an allowed chat
 * status. onClick serializes the message meta to JSON, puts it into an InputCardFragment's
 * arguments, adds that fragment to bottomSheetContainer through a fragment transaction and then
 * sets its result callback. The message field keeps the message from the latest bind, so onClick
 * reads the row's current message.
 */
package app.chat.ui4;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ChatFragment;
import app.chat.ui.ClickHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui5.InputCardFragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import androidx.appcompat.app.AppCompatActivity;
import config.AppConfig;
import app.chat.image.ImageLoader;

public final class InputCard extends MessageViewHolder implements View.OnClickListener {
    public TextView labelText;
    public LinearLayout buttonLayout;
    public ChatFragment listener;
    public Message message;
    public ImageView image;
    public ChatFragment submitListener;

    public InputCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        this.message = message;
        MessageTextRenderer.setMessageText(getMessageTextView(),message.getContent(), message, isLeftAligned(),true);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(image,message.getMeta().getDisplayCard().getImage(), 10F);
        } else {
            image.setVisibility(View.GONE);
        }
        image.setOnClickListener(new ClickHandler(17,this,message));
        // The button layout appears only for the last message of a non-null chat with status 2, 5
        // or 6; in every other case bind hides it and stops here.
        if (!message.isLastMessage() || chat == null || !(chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) ) {
            buttonLayout.setVisibility(View.GONE);
            return;
        }
        buttonLayout.setVisibility(View.VISIBLE);
        String label = message.getMeta().getInputCard().getLabel();
        // A missing label falls back to a string resource.
        if (label == null) {
            labelText.setText(R.string.action_list_empty_text);
        } else {
            labelText.setText(label);
        }
        if(chat.getStatus() == 4 || chat.getStatus() == 3) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a click on the button layout opens the sheet, and only when the message has meta,
        // because the meta is what goes into the fragment arguments under the key "data".
        if(v.getId() == buttonLayout.getId() && this.message.getMeta() != null) {
            // The cast requires the button's context to be an AppCompatActivity; any other context
            // throws ClassCastException.
            FragmentManager fragmentManager = ((AppCompatActivity) buttonLayout.getContext()).getSupportFragmentManager();
            InputCardFragment bottomSheetDialogFragment = new InputCardFragment();
            Bundle args = new Bundle();
            args.putString("data", AppConfig.serializer.toJson(message.getMeta()));
            bottomSheetDialogFragment.setArguments(args);
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.g(bottomSheetDialogFragment, R.id.bottomSheetContainer, 1, InputCardFragment.class.getName());
            fragmentTransaction.d(InputCardFragment.class.getName());
            fragmentTransaction.q();
            bottomSheetDialogFragment.resultCallback = new com.facebook.gamingservices.b_2(this,29);
        }
    }
}
