/*
 * Shows a full-screen dialog where the user picks a time slot from an input card, which arrives as
 * JSON in the "data" argument, and then sends the pick as a chat reply. onCreateView installs the
 * toolbar and finds the views. onActivityCreated parses the card and fills the slot list and the
 * optional time zone row. The select action turns the pick, read from the slot adapter's owner
 * string, into display text plus a JSON payload. That answer goes to the chat fragment when one
 * can be reached, and otherwise to resultCallback.
 */
package app.ui5;

import app.chat.list.MultiTypeAdapter;
import app.chat.ui.ChatFragment;
import app.chat.ui2.DispatchingClickListener;
import app.chat.ui4.MetaCardCallback;
import config.AppConfig;
import app.common.FontManager;
import app.json.JsonParser;
import app.log.ErrorLogger;
import app.support2.AppUtils;
import app.theme.ThemeUtil;
import app.util.ColorUtils;
import app.chat.util.TypefaceSpan;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class InputCardFragment extends DialogFragment {

    /**
     * Stays null until onActivityCreated finds a card in the arguments; the select handler reads
     * it without checking.
     */
    public Message.InputCard inputCard;
    public MultiTypeAdapter slotAdapter;
    public RecyclerView recyclerView;
    /**
     * For timeslot cards this is set to today's date in dd/MM/yyyy when the card loads; for other
     * cards it comes from the pick.
     */
    public String selectedDate;
    public String selectedSlot;
    public RelativeLayout timeZoneLayout;
    public TextView timeZoneTitle, timeZoneValue;
    /**
     * Filled only when the card asks for a time zone; it is read for the "gmt", "name" and
     * "tz_name" keys.
     */
    public Map timeZoneInfo;
    public Toolbar toolbar;
    /**
     * When set, the callback of its fragment's holder receives the answer before resultCallback is
     * considered.
     */
    public MetaCardCallback chatSession;
    /** Takes the answer (text shown, card kind, JSON values) when the sheet was opened from a chat row. */
    public kotlin.jvm.functions.Function3<String, Message.f_2, String, kotlin.Unit> resultCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be an AppCompatActivity, because the toolbar is installed as its support
        // action bar.
        View view = inflater.inflate(R.layout.lanlanix_fragment_inputcard, container, false);
        toolbar = view.findViewById(R.id.lanlanix_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Configured only when the activity reports an action bar; u receives the close drawable
        // tinted with the lanlaNixCloseColor attribute.
        n.b_2 actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.q(true);
            actionBar.v();
            actionBar.u(app.chat.theme.ThemeUtil.getTintedDrawable(getContext(), R.drawable.lanlanix_ic_close_white, ThemeUtil.getAttrColor(getContext(), R.attr.lanlaNixCloseColor)));
        }
        timeZoneLayout = (RelativeLayout) view.findViewById(R.id.timezone);
        timeZoneTitle = (TextView) view.findViewById(R.id.title);
        timeZoneTitle.setTypeface(FontManager.getInstance().medium);
        timeZoneValue = (TextView) view.findViewById(R.id.timezoneValue);
        timeZoneValue.setTypeface(FontManager.getInstance().regular);
        recyclerView = (RecyclerView) view.findViewById(R.id.slotRecyclerView);
        // Lets this fragment's onCreateOptionsMenu supply the select action.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Runs after onCreateView, so the toolbar, recyclerView and time zone views already exist. If
     * there are no arguments, or the meta has no card, the sheet is left unfilled.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Message.Meta meta = (Message.Meta) AppUtils.parseJsonString(AppConfig.serializer, bundle.getString("data"), Message.Meta.class);
            if (meta != null && meta.getInputCard() != null) {
                inputCard = meta.getInputCard();
                String title = inputCard.getLabel();
                if (title == null) {
                    toolbar.setTitle(R.string.livechat_select_time);
                } else {
                    toolbar.setTitle(title);
                }
                // Every TextView child of the toolbar, including the title just set, gets the
                // regular font.
                int count = toolbar.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = toolbar.getChildAt(i);
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.setTypeface(FontManager.getInstance().regular);
                    }
                }
                List data = new ArrayList();
                // Timeslot cards give one group, keyed by today's date, holding the card's slot
                // array. Other cards give a JSON object whose keys become group labels, one group
                // per entry in entry order. Each value must be an array, or getAsJsonArray throws.
                if (inputCard.getType() == Message.f_2.WidgetTimeslots) {
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
                    selectedDate = dateFormat.format(new Date());
                    if (inputCard.getTimeSlots() != null && inputCard.getTimeSlots().isJsonArray()) {
                        data.add(new com.zoho.livechat.android.models.h(selectedDate, inputCard.getTimeSlots().getAsJsonArray()));
                    }
                } else {
                    if (inputCard.getTimeSlots() != null && inputCard.getTimeSlots().isJsonObject()) {
                        final Set<Map.Entry<String, JsonElement>> entrySet = inputCard.getTimeSlots().getAsJsonObject().entrySet();
                        for (final java.util.Map.Entry<String, JsonElement> entry : entrySet) {
                            data.add(new com.zoho.livechat.android.models.h(entry.getKey(), entry.getValue().getAsJsonArray()));
                        }
                    }
                }
                slotAdapter = new MultiTypeAdapter(1);
                // An empty owner string means no slot has been picked yet; the select action
                // checks its length.
                slotAdapter.owner = "";
                slotAdapter.items = data;
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(slotAdapter);

                // Boolean.TRUE.equals treats a null flag as no time zone. The row shows the gmt
                // value and the name joined by a space, and a click is dispatched with code 12.
                if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                    timeZoneLayout.setVisibility(View.VISIBLE);
                    timeZoneTitle.setText(R.string.livechat_time_zone);
                    timeZoneInfo = ColorUtils.getCurrentTimeZone();
                    String timezone = LiveChatUtil.getString(timeZoneInfo.get("gmt")) + " " + LiveChatUtil.getString(timeZoneInfo.get("name"));
                    timeZoneValue.setText(timezone);
                    timeZoneLayout.setOnClickListener(new DispatchingClickListener(this, 12));
                } else {
                    timeZoneLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first drops items that the activity or an earlier inflate added, so the select
        // item appears only once.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.lanlanix_inputcard, menu);
        Typeface typeface = FontManager.getInstance().regular;
        TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
        if (getContext() != null) {
            SpannableString s = new SpannableString(getContext().getString(R.string.livechat_select));
            s.setSpan(typefaceSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Item 0 of the inflated menu is treated as the select action and retitled with the
            // regular font, through a span over the whole label. This is skipped while the
            // fragment has no context.
            MenuItem selectButton = menu.getItem(0);
            selectButton.setTitle(s);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The select action reuses the add_attachment id. It falls through to the superclass
            // unless both selectedDate and selectedSlot are set or the adapter holds a non-empty
            // pick.
            case R.id.add_attachment:
                if ((selectedDate == null || selectedSlot == null) && (slotAdapter == null || ((String) slotAdapter.owner).length() <= 0)) {
                    break;
                }
                Hashtable<String, String> json = new Hashtable<>();
                if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                    json.put("tz", LiveChatUtil.getString(timeZoneInfo.get("gmt")));
                }
                if (slotAdapter != null && ((String) slotAdapter.owner).length() > 0) {
                    // The pick is expected to be "date slot" separated by the first space (the
                    // slot, such as "10:30 am", may hold spaces); with no space, index 1 throws.
                    String[] slotValues = ((String) slotAdapter.owner).split(" ", 2);
                    // For timeslot cards the date stays today's. A pick "Mon 10:30 am" gives
                    // selectedDate "Mon" for other cards and selectedSlot "10:30 am" for both.
                    if (inputCard.getType() != Message.f_2.WidgetTimeslots) {
                        selectedDate = slotValues[0];
                    }
                    selectedSlot = slotValues[1];
                }
                String text = null;
                // Hashtable refuses null values, and selectedSlot is non-null here because either
                // the guard saw it set or the split filled it. Timeslot cards send only the slot,
                // e.g. slot "10:30 am" shown as "10:30 AM". Other cards send "Mon 10:30 am" and
                // show "Mon 10:30 AM".
                if (inputCard.getType() == Message.f_2.WidgetTimeslots) {
                    json.put("slot", selectedSlot);
                    text = selectedSlot.toUpperCase();
                } else {
                    json.put("slot", selectedDate + " " + selectedSlot);
                    text = selectedDate + " " + selectedSlot.toUpperCase();
                }
                // With a time zone, the text gains ", " and the zone's tz_name through
                // ErrorLogger.appendText, while the JSON carries the gmt value under "tz".
                if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                    text = ErrorLogger.appendText(text, ", ", LiveChatUtil.getString(timeZoneInfo.get("tz_name")));
                }
                MetaCardCallback session = chatSession;
                Message.f_2 type = inputCard.getType();
                String response = JsonParser.toJsonString(json);
                // A sheet opened from a chat row hands the answer to the row's callback instead.
                ChatFragment chatFragment = session == null ? null : session.fragment.holder.callback;
                if (chatFragment != null) {
                    chatFragment.sendMessage(text, type, response, null);
                } else if (resultCallback != null) {
                    resultCallback.invoke(text, type, response);
                }
                // The sheet closes by going back whether the answer went to the chat, to the
                // callback, or to neither.
                getActivity().onBackPressed();
                return true;
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
