// Stand-in for an obfuscated click lambda (x_2) bundled in this package: kind 4 opens an input
// card's image in the chat screen, kind 5 closes the card's options dialog, kind 19 opens an input
// form card's image in the chat screen, kind 18 a rating card's, kind 14 a thumbs rating card's, kind 13 an e-mail input card's. For the MultiTypeAdapter rows: kind 1 tells the adapter's
// owner (a callback) which option row was tapped, kind 12 tells it which counted entry, kind 20
// hands the tapped zone of the time zone list to the list's store and leaves the list.
package androidx.mediarouter.app;

import android.app.Dialog;
import android.view.View;

import app.chat.list.ImageTextViewHolder;
import app.chat.list.MultiTypeAdapter;
import app.chat.ui4.InputCardViewHolder2;
import app.ui5.SlotViewHolder;
import app.ui5.TimeZoneFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class x_2 implements View.OnClickListener {
    private final int kind;
    private final Object holder;
    private final Object target;

    public x_2(int kind, Object holder, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 || kind == 12) {
            MultiTypeAdapter adapter = (MultiTypeAdapter) holder;
            Object row = kind == 12 ? target
                    : ((java.util.ArrayList) adapter.items).get(((ImageTextViewHolder) target).getAdapterPosition());
            ((kotlin.jvm.functions.Function1<Object, ?>) adapter.owner).invoke(row);
            return;
        }
        if (kind == 20) {
            TimeZoneFragment fragment = (TimeZoneFragment) ((SlotViewHolder) holder).adapter.owner;
            fragment.timeZoneStore.e((java.util.Map<Object, Object>) target);
            LiveChatUtil.hideKeyboard(view);
            fragment.getActivity().onBackPressed();
            return;
        }
        if (kind == 19) {
            ((app.chat.ui4.InputCardViewHolder) holder).callback.openBotCardImage((Message) target);
            return;
        }
        if (kind == 14) {
            // Kind 14: a thumbs rating card's image opens in the chat screen its row reports to.
            ((app.chat.ui4.ThumbsRatingCard) holder).listener.openBotCardImage((Message) target);
            return;
        }
        if (kind == 18) {
            // Kind 18: a rating card's image opens in the chat screen its row reports to.
            ((app.chat.ui4.RatingViewHolder) holder).callback.openBotCardImage((Message) target);
            return;
        }
        if (kind == 13) {
            // Kind 13: an e-mail input card's image opens in the chat screen its row reports to.
            ((app.chat.ui4.EmailInputCard) holder).listener.openBotCardImage((Message) target);
            return;
        }
        if (kind == 9) {
            // Kind 9: a masked input card's image opens in the chat screen its row reports to.
            ((app.chat.ui4.InputCardLayoutViewHolder) holder).listener.openBotCardImage((Message) target);
            return;
        }
        InputCardViewHolder2 card = (InputCardViewHolder2) holder;
        if (kind == 4) {
            card.actionCallback.openBotCardImage((Message) target);
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
