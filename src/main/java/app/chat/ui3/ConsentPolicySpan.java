/*
 * `ClickableSpan` with two roles picked by constructor. The `ChatFragment` form draws as a themed,
 * non-underlined link. On click it shows an informational dialog that may end in a link to the
 * consent policy URL. The `ConsentDialog` form keeps default drawing.
 */
package app.chat.ui3;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.messages.UrlSpan;
import app.chat.ui.ChatFragment;
import app.common.ColorUtils;
import app.consentui.ConsentDialog;
import dialogs.DialogBuilderFactory;

public final class ConsentPolicySpan extends ClickableSpan {
    /**
     * Set only by the constructors: 0 for a chat fragment, 1 for a consent dialog.
     */
    public final int variant;
    /**
     * Either a `ChatFragment` or a `ConsentDialog`, matching `variant`. The casts below rely on
     * this pairing.
     */
    public final Object target;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.variant) {
            case 0:
                super.updateDrawState(textPaint);
                // The colour is resolved against the fragment's context at draw time. Underlining
                // is turned off so the span looks like tinted text.
                textPaint.setColor(ColorUtils.getColor(2130970359, ((ChatFragment) this.target).getContext()));
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                return;
        }
    }

    public ConsentPolicySpan(ConsentDialog consentDialog) {
        super();
        this.variant = 1;
        this.target = consentDialog;
    }

    public ConsentPolicySpan(ChatFragment chatFragment) {
        super();
        this.variant = 0;
        this.target = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.variant) {
            case 0:
                Fragment chatFragment = (ChatFragment) this.target;
                // A detached fragment has no context, so the click does nothing.
                if (chatFragment.getContext() != null) {
                    String chatConsentPolicyUrl = LiveChatUtil.getChatConsentPolicyUrl();
                    String string = chatFragment.getString(2131952684);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                    // The policy link is appended only when a non-empty URL is configured.
                    // Otherwise the dialog shows the base message alone.
                    if (chatConsentPolicyUrl != null && !TextUtils.isEmpty(chatConsentPolicyUrl)) {
                        str = chatFragment.getString(2131952553);
                        spannableStringBuilder.append(" ").append(str);
                        // The link covers only the appended text. For a base message of length 10,
                        // the span starts at 10 + 1 = 11, past the space, and ends at the
                        // builder's end.
                        spannableStringBuilder.setSpan(new UrlSpan(this, chatConsentPolicyUrl), string.length() + " ".length(), spannableStringBuilder.length(), 33);
                    }
                    DialogBuilderFactory.show(chatFragment.getContext(), chatFragment.getString(2131952544), (CharSequence) spannableStringBuilder, chatFragment.getString(2131952685), null, null, null, null, null, null, null, true, true);
                    return;
                }
                return;
            default:
                ((ConsentDialog) this.target).getClass();
                return;
        }
    }
}
