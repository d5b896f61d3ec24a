/*
 * Renders a chat message that asks for a phone number: its text, an optional tappable card image
 * and, for an open last message, an input row with a country-code view, a tappable list area and a
 * submit control. The draft lives in the shared renderer's inputValues under "value" (the number)
 * and "ccode" (the code shown). This holder's own text watcher writes it, and bind and
 * PhoneSubmitListener read it. bind fills the field from the draft, else from the card's preset
 * value and code, else empty with a code from detectCountryCode, and then validates the number.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;
import app.chat.messages.MessageTextRenderer;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import styling.ColorUtil;
import app.util.DelayedAction;
import common.ThemeHelper;
import app.chat.image.ImageLoader;
import app.utils.JsonParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

public final class PhoneInputCard extends MessageViewHolder implements TextWatcher {
    public final ChatFragment chatSession;
    /**
     * Holds the draft outside the view, so bind can restore number and code into a rebound field.
     */
    public final MessageTextRenderer inputState;
    public final ImageView cardImage;
    /**
     * Tappable area beside the field; its click listener receives the item list built in bind.
     */
    public final LinearLayout listLayout;
    /**
     * Shows the dialing code; onTextChanged copies its current text into the draft as "ccode".
     */
    public final TextView countryCodeView;
    public final ImageView iconView;
    public final EditText inputField;
    public final LinearLayout inputLayout;
    public final RelativeLayout submitLayout;
    public final TextView errorView;
    public final TextView timeView;

    public PhoneInputCard(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ChatFragment chatFragment, MessageTextRenderer messageTextRenderer, ChatFragment chatFragment2) {
        super(constraintLayout, chatFragment2);
        this.parentLayout = constraintLayout2;
        chatSession = chatFragment;
        inputState = messageTextRenderer;
        View findViewById = constraintLayout.findViewById(2131363529);
        cardImage = (ImageView) findViewById;
        View findViewById2 = constraintLayout.findViewById(2131363536);
        listLayout = (LinearLayout) findViewById2;
        View findViewById3 = constraintLayout.findViewById(2131363538);
        TextView textView = (TextView) findViewById3;
        countryCodeView = textView;
        textView.setTypeface(ThemeHelper.getTypefaces().regular);
        View findViewById4 = constraintLayout.findViewById(2131363537);
        iconView = (ImageView) findViewById4;
        View findViewById5 = constraintLayout.findViewById(2131363550);
        EditText editText = (EditText) findViewById5;
        inputField = editText;
        editText.setBackground(ColorUtil.createRoundedDrawable(ColorUtil.getAttrColor(2130970233, inputField.getContext()), ThemeHelper.dpToPx(4.0F), 0, 0));
        editText.setTypeface(ThemeHelper.getTypefaces().regular);
        // As in the email card, every edit writes the draft and hides the error view, including
        // setText calls inside bind.
        editText.addTextChangedListener(this);
        View findViewById6 = constraintLayout.findViewById(2131363551);
        inputLayout = (LinearLayout) findViewById6;
        View findViewById7 = constraintLayout.findViewById(2131363552);
        submitLayout = (RelativeLayout) findViewById7;
        View findViewById8 = constraintLayout.findViewById(2131363541);
        TextView textView2 = (TextView) findViewById8;
        errorView = textView2;
        textView2.setTypeface(ThemeHelper.getTypefaces().regular);
        View findViewById9 = constraintLayout.findViewById(2131363760);
        TextView textView3 = (TextView) findViewById9;
        timeView = textView3;
        textView3.setTypeface(ThemeHelper.getTypefaces().regular);
    }

    @Override
    public final void bind(SalesIQChat lanlaNixChat, Message message) {
        super.bind(lanlaNixChat, message);
        MessageTextRenderer.setMessageText(getMessageTextView(), message.getContent(), message, isLeftAligned(), !message.isLastMessage());
        // Tints the icon with a color resolved from a theme attribute on each bind.
        iconView.setColorFilter(ColorUtil.getColor(2130970429, iconView.getContext()));
        // z is true when there is no meta, no display card or the helper returns null; it is
        // reused below for the time view.
        boolean z = message.getMeta() == null || message.getMeta().getDisplayCard() == null || com.soldebex.pdftronflutter.helpers.a_2.f(message) == null;
        if (z) {
            cardImage.setVisibility(View.GONE);
        } else {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(cardImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
        }
        cardImage.setOnClickListener(new androidx.mediarouter.app.x_2(10, this, message));
        // The input row shows only for the last message of a non-null chat with status 2, 5 or 6
        // whose meta carries an input card.
        if (message.isLastMessage() && lanlaNixChat != null && (lanlaNixChat.getStatus() == 2 || lanlaNixChat.getStatus() == 6 || lanlaNixChat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            Hashtable hashtable = inputState.inputValues;
            String str = null;
            String str2 = hashtable != null ? (String) hashtable.get("value") : null;
            Hashtable hashtable2 = inputState.inputValues;
            // Both draft entries are read up front; ccode may be null even when value is set.
            String str3 = hashtable2 != null ? (String) hashtable2.get("ccode") : null;
            // Built on every bind and handed only to the list area's click listener.
            ArrayList items = ColorUtil.createItemList();
            // A non-empty draft number wins, and the code view then shows the draft's code, which
            // may be null.
            if (str2 != null && str2.length() > 0) {
                inputField.setText(str2);
                inputField.setSelection(inputField.getText().toString().length());
                countryCodeView.setText(str3);
            } else {
                // With no meta, no input card, or neither a preset value nor a preset code, the
                // field is cleared and the code comes from detectCountryCode.
                if (message.getMeta() == null || message.getMeta().getInputCard() == null || (message.getMeta().getInputCard().getValue() == null && message.getMeta().getInputCard().getCountryCode() == null)) {
                    inputField.setText(null);
                    TextView textView = countryCodeView;
                    textView.setText(detectCountryCode());
                } else {
                    Hashtable<String, String> hashtable3 = new Hashtable<>();
                    String value = message.getMeta().getInputCard().getValue();
                    if (value != null) {
                        // Strips every occurrence of the preset code from the preset number so the
                        // field holds the local part. For example, "+919876543210" with code "+91"
                        // becomes "9876543210".
                        if (message.getMeta().getInputCard().getCountryCode() != null && value.contains(message.getMeta().getInputCard().getCountryCode())) {
                            value = value.replace(message.getMeta().getInputCard().getCountryCode(), "");
                        }
                        hashtable3.put("value", value);
                    }
                    // A preset code is stored in the new table and shown. Without one, the
                    // detected code is only shown, and the watcher copies it into the draft when
                    // setText runs.
                    if (message.getMeta().getInputCard().getCountryCode() != null) {
                        hashtable3.put("ccode", message.getMeta().getInputCard().getCountryCode());
                        str = message.getMeta().getInputCard().getCountryCode();
                    } else {
                        str = detectCountryCode();
                    }
                    // The draft is seeded before setText. While the watcher is attached, setText
                    // then overwrites "value" and "ccode" from the field and the code view, so the
                    // code view is set first.
                    inputState.inputValues = hashtable3;
                    countryCodeView.setText(str);
                    EditText editText = inputField;
                    editText.setText(value);
                    // Cursor goes to the end of the restored number.
                    editText.setSelection(editText.getText().toString().length());
                }
            }
            inputField.post(new DelayedAction(this, 3));
            String trim = inputField.getText().toString().trim();
            // The field holds the number without its code. It must match either an optional 1-3
            // digit prefix followed by 3-3-4 or 3-3-5 digit groups with an optional extension, or
            // 8 to 11 bare digits. "9876543210" passes, "12345" shows the error, and an empty
            // field shows none.
            showError(trim.length() > 0 && !Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(trim).matches(), message.getMeta());
            MessageViewHolder.styleEditText(inputField);
            applyRoundedBackground(submitLayout, ThemeHelper.dpToPx(3.0F), 2130968944);
            applyRoundedBackground(inputField, ThemeHelper.dpToPx(3.0F), 2130970233);
            applyRoundedBackground(listLayout, ThemeHelper.dpToPx(3.0F), 2130970233);
            // Submit validates the draft, not the field, so the watcher has to keep the two in
            // step.
            submitLayout.setOnClickListener(new PhoneSubmitListener(this, message));
            listLayout.setOnClickListener(new androidx.mediarouter.app.x_2(11, this, items));
            // Once the input row is shown, false is passed to bindTimeView regardless of the card
            // image.
            z = false;
        } else {
            inputLayout.setVisibility(View.GONE);
        }
        // The flag passed here is true only when both the input row and the card image are hidden.
        bindTimeView(message, z, timeView);
    }

    /**
     * Derives a dialing code from the network country ISO, falling back to the locale's country
     * only when that is null. Any exception is logged, and the lookup continues with whatever was
     * found. The ISO is upper-cased and looked up in the cached map, so a network ISO of "in"
     * yields "+91". A null ISO, a code missing from the map or a blank entry returns "+1".
     */
    public final String detectCountryCode() {
        String str = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) inputField.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                str = telephonyManager.getNetworkCountryIso();
            }
            if (str == null) {
                str = inputField.getContext().getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        // Country ISO code to dialing code map, parsed once and cached.
        if (ColorUtil.countryCodes == null) {
            // The map sits in a static field on ColorUtil, so after the first call parses it,
            // every card instance shares the same table.
            ColorUtil.countryCodes = (Hashtable) JsonParser.parseMap("{\"TL\":\"+670\",\"TK\":\"+690\",\"TJ\":\"+992\",\"TH\":\"+66\",\"TG\":\"+228\",\"GY\":\"+592\",\"TD\":\"+235\",\"TC\":\"+1-649\",\"GW\":\"+245\",\"GU\":\"+1-671\",\"GT\":\"+502\",\"GR\":\"+30\",\"GQ\":\"+240\",\"GP\":\"+590\",\"SZ\":\"+268\",\"SY\":\"+963\",\"GN\":\"+224\",\"SX\":\"+599\",\"GM\":\"+220\",\"GL\":\"+299\",\"SV\":\"+503\",\"ST\":\"+239\",\"GI\":\"+350\",\"SS\":\"+211\",\"GH\":\"+233\",\"SR\":\"+597\",\"GG\":\"+44-1481\",\"GF\":\"+594\",\"GE\":\"+995\",\"GD\":\"+1-473\",\"SO\":\"+252\",\"SN\":\"+221\",\"SM\":\"+378\",\"GB\":\"+44\",\"SL\":\"+232\",\"GA\":\"+241\",\"SK\":\"+421\",\"SJ\":\"+47\",\"SI\":\"+386\",\"SH\":\"+290\",\"SG\":\"+65\",\"SE\":\"+46\",\"SD\":\"+249\",\"SC\":\"+248\",\"SB\":\"+677\",\"SA\":\"+966\",\"FR\":\"+33\",\"FO\":\"+298\",\"FM\":\"+691\",\"RW\":\"+250\",\"FK\":\"+500\",\"FJ\":\"+679\",\"RU\":\"+7\",\"FI\":\"+358\",\"RS\":\"+381\",\"RO\":\"+40\",\"RE\":\"+262\",\"ET\":\"+251\",\"ES\":\"+34\",\"ER\":\"+291\",\"EH\":\"+212\",\"EG\":\"+20\",\"EE\":\"+372\",\"EC\":\"+593\",\"DZ\":\"+213\",\"QA\":\"+974\",\"DO\":\"+1-809\",\"PY\":\"+595\",\"DM\":\"+1-767\",\"PW\":\"+680\",\"DK\":\"+45\",\"DJ\":\"+253\",\"PT\":\"+351\",\"PS\":\"+970\",\"PR\":\"+1-787\",\"DE\":\"+49\",\"PN\":\"+870\",\"PM\":\"+508\",\"PL\":\"+48\",\"PK\":\"+92\",\"PH\":\"+63\",\"PG\":\"+675\",\"CZ\":\"+420\",\"PF\":\"+689\",\"CY\":\"+357\",\"PE\":\"+51\",\"CX\":\"+61\",\"CW\":\"+599\",\"CV\":\"+238\",\"CU\":\"+53\",\"PA\":\"+507\",\"CR\":\"+506\",\"CO\":\"+57\",\"CN\":\"+86\",\"CM\":\"+237\",\"CL\":\"+56\",\"CK\":\"+682\",\"CI\":\"+225\",\"CH\":\"+41\",\"CG\":\"+242\",\"CF\":\"+236\",\"CD\":\"+243\",\"CC\":\"+61\",\"OM\":\"+968\",\"CA\":\"+1\",\"BZ\":\"+501\",\"BY\":\"+375\",\"BW\":\"+267\",\"BT\":\"+975\",\"BS\":\"+1-242\",\"BR\":\"+55\",\"BQ\":\"+599\",\"BO\":\"+591\",\"NZ\":\"+64\",\"BN\":\"+673\",\"BM\":\"+1-441\",\"BL\":\"+590\",\"BJ\":\"+229\",\"NU\":\"+683\",\"BI\":\"+257\",\"BH\":\"+973\",\"BG\":\"+359\",\"NR\":\"+674\",\"BF\":\"+226\",\"BE\":\"+32\",\"NP\":\"+977\",\"BD\":\"+880\",\"NO\":\"+47\",\"BB\":\"+1-246\",\"BA\":\"+387\",\"NL\":\"+31\",\"ZW\":\"+263\",\"NI\":\"+505\",\"NG\":\"+234\",\"AZ\":\"+994\",\"NF\":\"+672\",\"NE\":\"+227\",\"AX\":\"+358-18\",\"AW\":\"+297\",\"NC\":\"+687\",\"ZM\":\"+260\",\"AU\":\"+61\",\"NA\":\"+264\",\"AT\":\"+43\",\"AS\":\"+1-684\",\"AR\":\"+54\",\"MZ\":\"+258\",\"AO\":\"+244\",\"MY\":\"+60\",\"AM\":\"+374\",\"MX\":\"+52\",\"AL\":\"+355\",\"MW\":\"+265\",\"MV\":\"+960\",\"MU\":\"+230\",\"ZA\":\"+27\",\"AI\":\"+1-264\",\"MT\":\"+356\",\"MS\":\"+1-664\",\"AG\":\"+1-268\",\"MR\":\"+222\",\"AF\":\"+93\",\"MQ\":\"+596\",\"AE\":\"+971\",\"MP\":\"+1-670\",\"AD\":\"+376\",\"MO\":\"+853\",\"MN\":\"+976\",\"MM\":\"+95\",\"ML\":\"+223\",\"MK\":\"+389\",\"YT\":\"+262\",\"MH\":\"+692\",\"MG\":\"+261\",\"MF\":\"+590\",\"ME\":\"+382\",\"MD\":\"+373\",\"MC\":\"+377\",\"MA\":\"+212\",\"LY\":\"+218\",\"YE\":\"+967\",\"LV\":\"+371\",\"LU\":\"+352\",\"LT\":\"+370\",\"LS\":\"+266\",\"LR\":\"+231\",\"LK\":\"+94\",\"LI\":\"+423\",\"LC\":\"+1-758\",\"LB\":\"+961\",\"LA\":\"+856\",\"KZ\":\"+7\",\"KY\":\"+1-345\",\"KW\":\"+965\",\"KR\":\"+82\",\"KP\":\"+850\",\"KN\":\"+1-869\",\"KM\":\"+269\",\"KI\":\"+686\",\"KH\":\"+855\",\"WS\":\"+685\",\"KG\":\"+996\",\"KE\":\"+254\",\"WF\":\"+681\",\"JP\":\"+81\",\"JO\":\"+962\",\"JM\":\"+1-876\",\"VU\":\"+678\",\"JE\":\"+44-1534\",\"VN\":\"+84\",\"VI\":\"+1-340\",\"VG\":\"+1-284\",\"VE\":\"+58\",\"VC\":\"+1-784\",\"VA\":\"+379\",\"IT\":\"+39\",\"IS\":\"+354\",\"IR\":\"+98\",\"IQ\":\"+964\",\"IO\":\"+246\",\"UZ\":\"+998\",\"IN\":\"+91\",\"UY\":\"+598\",\"IM\":\"+44-1624\",\"IL\":\"+972\",\"US\":\"+1\",\"IE\":\"+353\",\"ID\":\"+62\",\"UM\":\"+1\",\"UG\":\"+256\",\"UA\":\"+380\",\"HU\":\"+36\",\"HT\":\"+509\",\"HR\":\"+385\",\"TZ\":\"+255\",\"HN\":\"+504\",\"TW\":\"+886\",\"TV\":\"+688\",\"HK\":\"+852\",\"TT\":\"+1-868\",\"TR\":\"+90\",\"TO\":\"+676\",\"TN\":\"+216\",\"TM\":\"+993\"}");
        }
        String str2 = null;
        if (str != null && ColorUtil.countryCodes.containsKey(str.toUpperCase())) {
            str2 = (String) ColorUtil.countryCodes.get(str.toUpperCase());
        }
        return str2 == null || str2.trim().length() == 0 ? "+1" : str2;
    }

    /**
     * Same rules as the email card. When z is true the error view shows the input card's first
     * error text, or a fixed string resource when that list is null or empty. Without an input
     * card the view keeps its old text. When z is false the view is hidden.
     */
    public final void showError(boolean z, Message.Meta meta) {
        if (z) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error == null || error.size() <= 0) {
                    errorView.setText(2131952624);
                } else {
                    errorView.setText(String.valueOf(error.get(0)));
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides the error; only showError brings it back.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Hashtable<String, String> hashtable;
        MessageTextRenderer messageTextRenderer = inputState;
        Hashtable<String, String> inputValues = messageTextRenderer.inputValues;
        if (inputValues == null) {
            hashtable = new Hashtable<>();
        } else {
            hashtable = inputValues;
        }
        Hashtable<String, String> hashtable2 = hashtable;
        hashtable2.put("value", charSequence.toString());
        hashtable2.put("ccode", countryCodeView.getText().toString());
        messageTextRenderer.inputValues = hashtable2;
    }
}
