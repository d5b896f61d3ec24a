/*
 * Chat input box for meeting chat. It binds CommandEditText to the meeting chat option, the
 * meeting emoji helper, the meeting messenger instance and the navigation context. Its
 * pasteDeepLink override accepts the same three clipboard deep-link labels as IMCommandEditText
 * but inserts only chat links. Message and channel links produce a toast saying they are not
 * supported in meeting chat, and the paste still counts as handled.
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
import com.belrozo.videobox.model.msg.MessengerInstanceProvider;

import us.zoom.common.emoji.ZmMeetEmojiHelper;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.DeepLinkSpan;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ChatOptionHelper;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.NavContextHelper;
import us.zoom.videomeetings.R;

public class MeetingCommandEditText extends CommandEditText {
    public MeetingCommandEditText(Context context) {
        super(context);
    }

    public MeetingCommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingCommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each getter returns the meeting-side provider in place of the IM singletons that
     * IMCommandEditText uses.
     */
    @Override
    public ChatOption getChatOption() {
        return ChatOptionHelper.getChatOption();
    }

    @Override
    protected EmojiHelper getCommonEmojiHelper() {
        return ZmMeetEmojiHelper.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerInstanceProvider.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavContextHelper.getNavContext();
    }

    @Override
    public boolean pasteDeepLink() {
        // Unlike the IM version, no toast is shown up front. A toast appears only on the
        // unsupported-link path.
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
        if (label == null || (!StringUtils.isEqual("DeepLink_Message", label.toString())
                && !StringUtils.isEqual("DeepLink_Channel", label.toString())
                && !StringUtils.isEqual("DeepLink_Chat", label.toString()))) {
            return false;
        }
        // Message and channel links return true without inserting anything, so the paste is
        // treated as handled. The clip's items are not examined on this path.
        if (StringUtils.isEqual("DeepLink_Message", label.toString())
                || StringUtils.isEqual("DeepLink_Channel", label.toString())) {
            ToastUtils.showToast(R.string.zm_deeplink_error_no_support_in_meetingchat, Toast.LENGTH_LONG);
            return true;
        } else {
            // Only the DeepLink_Chat label reaches this loop. The first item with a URI that
            // isZoomLink accepts is inserted.
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null && DeepLinkViewHelper.Companion.isZoomLink(uri.toString(), getMessengerInst())) {
                    String text;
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
                    // The span covers the whole phrase and is exclusive at both ends, so text
                    // typed next to it stays out of the link.
                    spannableString.setSpan(new DeepLinkSpan(text, uri.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int selection = getSelectionEnd();
                    int length = getText().length();
                    setText(getText().insert(selection, spannableString));
                    // The cursor lands just after the phrase. For example, 10 characters of text
                    // with the cursor at 10 and a 6-character phrase give a length of 16 and a
                    // selection of 16 + 10 - 10 = 16.
                    setSelection(getText().length() + selection - length);
                    return true;
                }
            }
        }
        return false;
    }

}
