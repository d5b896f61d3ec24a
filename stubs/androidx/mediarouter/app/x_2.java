// Stand-in for an obfuscated click lambda (x_2) bundled in this package: kind 4 opens an input
// card's image in the chat screen, kind 5 closes the card's options dialog, kind 19 opens an input
// form card's image in the chat screen, kind 18 a rating card's, kind 14 a thumbs rating card's, kind 13 an e-mail input card's, kind 10 a phone input card's, kind 8 a typed-answer card's (InputCardViewHolder4), kind 7 another e-mail card's (InputCardViewHolder3); kind 11 opens a phone card's country code list (a search field over
// MultiTypeAdapter's counted rows), whose tapped code becomes the card's code. For the MultiTypeAdapter rows: kind 1 tells the adapter's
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
        if (kind == 10) {
            // Kind 10: a phone input card's image opens in the chat screen its row reports to.
            ((app.chat.ui4.PhoneInputCard) holder).listener.openBotCardImage((Message) target);
            return;
        }
        if (kind == 11) {
            showCountryCodes(view, (app.chat.ui4.PhoneInputCard) holder, target);
            return;
        }
        if (kind == 8) {
            // Kind 8: a typed-answer input card's (InputCardViewHolder4) image opens in the chat screen its row reports to.
            ((app.chat.ui4.InputCardViewHolder4) holder).listener.openBotCardImage((Message) target);
            return;
        }
        if (kind == 7) {
            // Kind 7: an e-mail input card's (InputCardViewHolder3) image opens in the chat screen its row reports to.
            ((app.chat.ui4.InputCardViewHolder3) holder).listener.openBotCardImage((Message) target);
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

    /**
     * The phone card's country code list in a dialog: typing filters the rows by name or code
     * (FieldTextWatcher over the list), and a tapped row's code becomes the card's code, kept in the
     * card's draft beside the number typed so far.
     */
    private static void showCountryCodes(View view, app.chat.ui4.PhoneInputCard card, Object items) {
        android.content.Context context = view.getContext();
        Dialog dialog = new Dialog(context);
        MultiTypeAdapter adapter = new MultiTypeAdapter(2);
        adapter.items = items;
        adapter.owner = (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) row -> {
            String code = ((com.zoho.livechat.android.models.b_2) row).p;
            card.countryCodeView.setText(code);
            java.util.Hashtable<String, String> draft = card.inputState.inputValues != null ? card.inputState.inputValues : new java.util.Hashtable<>();
            draft.put("value", card.inputField.getText().toString());
            draft.put("ccode", code);
            card.inputState.inputValues = draft;
            dialog.dismiss();
            return kotlin.Unit.INSTANCE;
        };
        android.widget.EditText search = new android.widget.EditText(context);
        search.setHint(app.chat.ui4.R.string.siq_inputcard_phone_code_search);
        search.addTextChangedListener(new app.listener.FieldTextWatcher(adapter, 3));
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(adapter);
        android.widget.LinearLayout column = new android.widget.LinearLayout(context);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.addView(search);
        column.addView(list, new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
        dialog.setContentView(column);
        dialog.show();
    }
}
