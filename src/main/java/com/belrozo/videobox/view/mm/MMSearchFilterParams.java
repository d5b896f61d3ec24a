/*
 * Holds the filter choices of a content search in private fields with getters and setters. It is
 * Serializable, so it can travel in a Bundle or Intent. getFiltersCount counts how many choices
 * narrow the search, and getFiltersCountText turns that count into the filter button's label. copy
 * gives a separate object, so edits to the copy leave this one unchanged.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/**
 * The filters of a content search: which kind of filter screen made them (filtersType), the file
 * type (1 all files, 2 images), the chat searched (unless ignoreSelectedSession), the sender, the
 * phone chats only (pbxOnly) and the times (ms, 0 for open).
 */
public class MMSearchFilterParams implements Serializable {
    /**
     * Marker values meaning that no chat and no sender were chosen; getFiltersCount treats them
     * like null or empty.
     */
    public static final String ANY_SESSION = "filter_selected_type_all_session_id";
    public static final String ANYONE = "search_member_selected_type_anyone_jid";

    private int filtersType;
    /**
     * Starts at 1, the all-files value, so a new object counts no file filter.
     */
    private int fileType = 1;
    private boolean ignoreSelectedSession;
    private String searchInSelectedSessionId;
    private String sentBySelectedJid;
    private boolean pbxOnly;
    private long startTime;
    private long endTime;

    public int getFiltersType() { return filtersType; }
    public void setFiltersType(int value) { filtersType = value; }
    public int getFileType() { return fileType; }
    public void setFileType(int value) { fileType = value; }
    public boolean getIgnoreSelectedSession() { return ignoreSelectedSession; }
    public boolean isIgnoreSelectedSession() { return ignoreSelectedSession; }
    public void setIgnoreSelectedSession(boolean value) { ignoreSelectedSession = value; }
    public String getSearchInSelectedSessionId() { return searchInSelectedSessionId; }
    public void setSearchInSelectedSessionId(String value) { searchInSelectedSessionId = value; }
    public String getSentBySelectedJid() { return sentBySelectedJid; }
    public void setSentBySelectedJid(String value) { sentBySelectedJid = value; }
    public boolean isPbxOnly() { return pbxOnly; }
    public void setPbxOnly(boolean value) { pbxOnly = value; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long value) { startTime = value; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long value) { endTime = value; }

    /** How many filters narrow the search: a file type other than all, a sender other than anyone, a time, a chat (where it counts). */
    public int getFiltersCount() {
        int count = 0;
        // With fileType 2, sender ANYONE, startTime 0, endTime 500 and chat "c1" not ignored, the
        // count is 3: file type, time and chat.
        if (fileType != 1) count++;
        if (sentBySelectedJid != null && !sentBySelectedJid.isEmpty() && !ANYONE.equals(sentBySelectedJid)) count++;
        // Either bound alone counts, and both together count once.
        if (startTime > 0 || endTime > 0) count++;
        // The chat counts only while ignoreSelectedSession is false, so a chat id that is set is
        // left out when the screen ignores it.
        if (!ignoreSelectedSession && searchInSelectedSessionId != null && !searchInSelectedSessionId.isEmpty()
                && !ANY_SESSION.equals(searchInSelectedSessionId)) count++;
        return count;
    }

    /** The filter button's words: "Filters", with the count when there are any. */
    public String getFiltersCountText() {
        // With no app context the label is empty, so two filters give just " (2)".
        Context context = ZmBaseApplication.getAppContext();
        String label = context == null ? "" : context.getString(R.string.zm_lbl_filters_p6);
        int count = getFiltersCount();
        // With two filters the result is the label followed by " (2)"; with none it is the bare
        // label.
        return count == 0 ? label : label + " (" + count + ")";
    }

    public MMSearchFilterParams copy() {
        // Copies every field; the strings are shared, but String cannot change, so setters on the
        // copy never alter this object.
        MMSearchFilterParams p = new MMSearchFilterParams();
        p.filtersType = filtersType;
        p.fileType = fileType;
        p.ignoreSelectedSession = ignoreSelectedSession;
        p.searchInSelectedSessionId = searchInSelectedSessionId;
        p.sentBySelectedJid = sentBySelectedJid;
        p.pbxOnly = pbxOnly;
        p.startTime = startTime;
        p.endTime = endTime;
        return p;
    }

    @Override
    public String toString() {
        // Lists every field for logs, with the chat id shown as session and the sender as sentBy.
        return "MMSearchFilterParams{filtersType=" + filtersType + ", fileType=" + fileType + ", ignoreSelectedSession="
                + ignoreSelectedSession + ", session=" + searchInSelectedSessionId + ", sentBy=" + sentBySelectedJid
                + ", pbxOnly=" + pbxOnly + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
