// Stand-in for Ef.T1_2, an obfuscated fragment of the chat SDK (an AAR): the chat screen. y4 is
// the message being replied to, x4 the reply bar (made on first use); i8 opens the reply bar for a
// message.
package Ef;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.Lazy;

public class T1_2 {
    public Message y4;
    public final Lazy<ConstraintLayout> x4;

    public T1_2(Lazy<ConstraintLayout> replyBar) {
        this.x4 = replyBar;
    }

    /** Shows the reply bar for message (mask 4: no text of its own is given). */
    public static void i8(T1_2 fragment, Message message, String text, int mask) {
        fragment.y4 = message;
        fragment.x4.getValue().setVisibility(View.VISIBLE);
    }
}
