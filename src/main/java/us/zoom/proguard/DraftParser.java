/*
 * Turns a native draft record into text plus mentions. Current-form drafts, and legacy ones not
 * opening with a brace, pass straight through as plain text; the rest are parsed as JSON into
 * AtInfo entries, and any JSON failure falls back to the raw string.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A draft's text and the mentions in it. A draft of the current form keeps its text plain (its
 * mentions are in its msgInputs); a legacy draft kept the compose box's content as JSON:
 * {"text": ..., "atList": [{"jid", "type", "start", "end"}]}, which this reads.
 */
public class DraftParser {

    /** A mention: whom (jid), its kind (type) and where it stands in the text. */
    public static class AtInfo {
        private final String jid;
        private final int type;
        private final int positionStart;
        private final int positionEnd;

        public AtInfo(String jid, int type, int positionStart, int positionEnd) {
            this.jid = jid;
            this.type = type;
            this.positionStart = positionStart;
            this.positionEnd = positionEnd;
        }

        public String getJid() {
            return jid;
        }

        public int getType() {
            return type;
        }

        public int getPositionStart() {
            return positionStart;
        }

        public int getPositionEnd() {
            return positionEnd;
        }
    }

    private final String text;
    private final List<AtInfo> messageAtList;

    private DraftParser(String text, List<AtInfo> messageAtList) {
        this.text = text;
        this.messageAtList = messageAtList;
    }

    public String getText() {
        return text;
    }

    /** The mentions the legacy content held; empty for a draft of the current form. */
    public List<AtInfo> getMessageAtList() {
        return messageAtList;
    }

    /** The draft's text and mentions; null for no draft. A legacy content that is no JSON is taken as plain text. */
    public static DraftParser from(ZMsgProtos.DraftItemInfo info) {
        if (info == null) {
            return null;
        }
        String draft = info.getDraft();
        // Both conditions lead to plain text: a current-form draft even if it starts with a brace,
        // and a legacy draft such as "hello" that cannot be an object.
        if (!info.getIsLegacyDraft() || !draft.startsWith("{")) {
            return new DraftParser(draft, Collections.emptyList());
        }
        try {
            JSONObject json = new JSONObject(draft);
            List<AtInfo> list = new ArrayList<>();
            // optJSONArray gives null when atList is absent or not an array; the loop test then
            // stops at once and the draft gets an empty list.
            JSONArray atList = json.optJSONArray("atList");
            for (int i = 0; atList != null && i < atList.length(); i++) {
                JSONObject at = atList.getJSONObject(i);
                // Missing keys read as "" or 0 through optString and optInt. Example: {"text":"hi
                // @Ann","atList":[{"jid":"a1","type":1,"start":3,"end":7}]} yields text "hi @Ann"
                // and one AtInfo a1, type 1, from 3 to 7.
                list.add(new AtInfo(at.optString("jid"), at.optInt("type"), at.optInt("start"), at.optInt("end")));
            }
            return new DraftParser(json.optString("text"), list);
        } catch (JSONException e) {
            return new DraftParser(draft, Collections.emptyList());
        }
    }
}
