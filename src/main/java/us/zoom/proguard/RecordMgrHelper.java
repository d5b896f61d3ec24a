/*
 * Keeps the meeting's RecordMgr in one static field, null until setRecordMgr runs, holding
 * whatever was set last.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.RecordMgr;

/** The meeting's recording, while in a meeting. */
public final class RecordMgrHelper {
    private static RecordMgr recordMgr;

    private RecordMgrHelper() {
    }

    public static RecordMgr getRecordMgr() {
        return recordMgr;
    }

    public static void setRecordMgr(RecordMgr mgr) {
        recordMgr = mgr;
    }
}
