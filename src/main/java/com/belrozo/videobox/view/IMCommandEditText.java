/*
 * Chat input box for IM chat. It binds CommandEditText to the IM chat option, the emoji helper,
 * the messenger instance and the navigation context. Its pasteDeepLink override reads the
 * clipboard. When the clip is labelled as a message, channel or chat deep link and holds a link
 * URI that the messenger accepts, it inserts a localized link phrase at the cursor. That phrase
 * carries a DeepLinkSpan with the URI.
 */
package com.belrozo.videobox.view;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

import com.belrozo.videobox.deeplink.DeepLinkViewHelper;

import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.DeepLinkSpan;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.IMChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZoomChatModule;
import us.zoom.videomeetings.R;

public class IMCommandEditText extends CommandEditText {
    public IMCommandEditText(Context context) {
        super(context);
    }

    public IMCommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These four getters supply the IM-side singletons. MeetingCommandEditText returns the
     * meeting-side counterparts from the same four overrides.
     */
    @Override
    public ChatOption getChatOption() {
        return IMChatOption.getInstance();
    }

    @Override
    protected EmojiHelper getCommonEmojiHelper() {
        return ZoomChatModule.getInstance().getEmojiHelper();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return ChatSessionManager.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return ZoomChatModule.getNavContext();
    }

    @Override
    public boolean pasteDeepLink() {
        // The paste toast is shown before any clipboard check, so it appears even when nothing is
        // inserted and the method returns false.
        ToastUtils.showToast(getContext().getString(R.string.zm_msg_paste_314715), Toast.LENGTH_SHORT);
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = null;
        if (clipboardManager != null) {
            clipData = clipboardManager.getPrimaryClip();
        }
        if (clipData == null) {
            return false;
        }
        ClipDescription clipDescription = clipData.getDescription();
        CharSequence label = clipDescription != null ? clipDescription.getLabel() : null;
        // The clip's description label acts as the gate. Only the three deep-link labels go on; an
        // unlabelled clip or any other label returns false.
        if (label == null || (!StringUtils.isEqual("DeepLink_Message", label.toString())
                && !StringUtils.isEqual("DeepLink_Channel", label.toString())
                && !StringUtils.isEqual("DeepLink_Chat", label.toString()))) {
            return false;
        }
        int itemCount = clipData.getItemCount();
            // The first item whose URI passes isZoomLink is used and the method returns. Items
            // that carry only text have a null URI and are skipped.
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null && DeepLinkViewHelper.Companion.isZoomLink(uri.toString(), getMessengerInst())) {
                    String text;
                    // Channel and chat links share one phrase, and the message label takes the
                    // default phrase.
                    switch (label.toString()) {
                        case "DeepLink_Channel":
                        case "DeepLink_Chat":
                            text = getContext().getString(R.string.zm_msg_link_to_chat_channel_432965);
                            break;
                        default:
                            text = getContext().getString(R.string.zm_msg_link_to_chat_message_432965);
                            break;
                    }
                    SpannableString spannableString = new SpannableString(text);
                    // The span covers the whole inserted phrase. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                    // text typed at either edge out of the link.
                    spannableString.setSpan(new DeepLinkSpan(text, uri.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int selection = getSelectionEnd();
                    int length = getText().length();
                    setText(getText().insert(selection, spannableString));
                    // This puts the cursor just after the inserted phrase. For example, a
                    // 4-character text with the cursor at 2 and a 7-character phrase becomes 11
                    // characters long, and the selection is 11 + 2 - 4 = 9.
                    setSelection(getText().length() + selection - length);
                    return true;
                }
            }
        return false;
    }

}
