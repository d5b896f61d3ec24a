/*
 * Builds a column of six text rows (start date, start time, end date, end time, zone, done), each
 * opening its own picker through a listener that holds this fragment and writes back into its
 * public fields. The pickers change fromMillis and toMillis, then refreshFromLimits or
 * refreshToLimits pulls the other end along so that from never passes to. Done turns the two
 * instants and the zone's offset into JSON, passes it with a readable line to resultListener, then
 * hands the activity a back press. The formatting helpers are static so the listeners format rows
 * the same way.
 */
package app.ui5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The date (and time) input sheet a card opens: a start and an end, with the time zone they are
 * in. Done hands the answer (the text shown, the card's kind, the values as JSON) to
 * resultListener.
 */
public class DateTimeInputFragment extends DialogFragment {

    /**
     * May stay null; submit then delivers nothing but still sends the back press.
     */
    public Function3<String, Message.f_2, String, Unit> resultListener;
    public Message.InputCard inputCard;
    public View container;
    /**
     * Both ends start at the same instant (now), so the range is empty until one end moves.
     */
    public long fromMillis = System.currentTimeMillis();
    public long toMillis = fromMillis;
    public Date fromDate = new Date(fromMillis);
    public Date toDate = new Date(toMillis);
    public TextView fromText, toText, fromTimeText, toTimeText;
    /** The zone picked in the time zone list (keys "id", "name", "gmt"); the device's at first. */
    public Map selectedTimeZone;
    public TextView timeZoneText;
    public TextView doneButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // An input card set before the view is built wins; the "data" argument is parsed only when
        // none was set.
        if (inputCard == null && args != null && args.getString("data") != null) {
            // The card's meta as JSON (see OpenDisplayCardSheetTask): its input card bounds the dates.
            inputCard = config.AppConfig.serializer.fromJson(args.getString("data"), Message.Meta.class).getInputCard();
        }
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        container = layout;
        fromText = addRow(layout);
        fromTimeText = addRow(layout);
        toText = addRow(layout);
        toTimeText = addRow(layout);
        timeZoneText = addRow(layout);
        doneButton = addRow(layout);
        // The last row doubles as the done button.
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> submit());
        fromText.setOnClickListener(new FromDateClickListener(this));
        toText.setOnClickListener(new ToDateClickListener(this));
        fromTimeText.setOnClickListener(new TimeClickListener(this));
        toTimeText.setOnClickListener(new EndTimeClickListener(this));
        // The zone row opens the time zone list, which hands the pick back (ChatActionListener kind 3).
        timeZoneText.setOnClickListener(new app.chat.ui2.DispatchingClickListener(this, 10));
        // Rows are filled from the fields, so a rebuilt view shows the dates picked so far.
        fromText.setText(formatDate(fromDate));
        toText.setText(formatDate(toDate));
        fromTimeText.setText(formatTime(fromDate));
        toTimeText.setText(formatTime(toDate));
        // Every build resets the zone to the device's default, dropping any zone picked before.
        TimeZone zone = TimeZone.getDefault();
        Map<String, Object> current = new HashMap<>();
        current.put("id", zone.getID());
        current.put("name", zone.getDisplayName(Locale.getDefault()));
        current.put("gmt", gmtOffset(zone));
        selectedTimeZone = current;
        // Shows for example "GMT+05:30 India Standard Time", the offset first as the zone list
        // shows it.
        timeZoneText.setText(current.get("gmt") + " " + current.get("name"));
        return layout;
    }

    private TextView addRow(LinearLayout layout) {
        TextView row = new TextView(layout.getContext());
        row.setPadding(32, 24, 32, 24);
        layout.addView(row);
        return row;
    }

    /** After the start moved: an end before the new start moves along to it. */
    public void refreshFromLimits() {
        // For example, moving the start to 10:00 while the end is 09:00 moves the end to 10:00
        // too, and both end rows are rewritten.
        if (toMillis < fromMillis) {
            toMillis = fromMillis;
            toDate = new Date(toMillis);
            toText.setText(formatDate(toDate));
            toTimeText.setText(formatTime(toDate));
        }
    }

    /** After the end moved: a start after the new end moves back to it. */
    public void refreshToLimits() {
        // For example, moving the end to 08:00 while the start is 09:00 moves the start back to
        // 08:00.
        if (fromMillis > toMillis) {
            fromMillis = toMillis;
            fromDate = new Date(fromMillis);
            fromText.setText(formatDate(fromDate));
            fromTimeText.setText(formatTime(fromDate));
        }
    }

    /** Sends the range: "from" and "to" in epoch millis and "tz" the zone's GMT offset. */
    public void submit() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", fromMillis);
            json.put("to", toMillis);
            // Without a picked zone the JSON has no "tz" key at all.
            if (selectedTimeZone != null) {
                json.put("tz", selectedTimeZone.get("gmt"));
            }
        } catch (JSONException e) {
            // JSONObject.put declares a checked exception; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // For example "01 Jan 2024 09:00 - 01 Jan 2024 10:00", in the device's language and clock
        // style.
        String text = formatDate(fromDate) + " " + formatTime(fromDate) + " - " + formatDate(toDate) + " " + formatTime(toDate);
        if (resultListener != null) {
            resultListener.invoke(text, inputCard != null ? inputCard.getType() : null, json.toString());
        }
        // A detached fragment has no activity, so the back press is skipped.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    static String formatDate(Date date) {
        // A new formatter per call, in the device's default zone and language.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /** The time of day as the time pickers write it (DateFormatter.formatTime: the device's clock style). */
    static String formatTime(Date date) {
        return app.support.DateFormatter.formatTime(date.getTime());
    }

    /** For example an offset of 5 h 30 min gives "GMT+05:30". */
    static String gmtOffset(TimeZone zone) {
        // The raw offset leaves daylight saving out. Integer division truncates toward zero, so
        // the sign is taken first and the parts use the absolute value: -210 minutes gives "-", 3
        // and 30, so "GMT-03:30".
        int minutes = zone.getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
