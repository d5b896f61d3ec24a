/*
 * Picks a draft's sort time as the largest of four timestamps; for example created 100, edited
 * 250, server created 0 and modified 200 give 250.
 */
package us.zoom.proguard;

/** The times of drafts. */
public final class DraftTimeHelper {

    private DraftTimeHelper() {
    }

    /**
     * The time a draft sorts by: its latest change, made here (created, last edited) or on the
     * server (created, modified); times not set are 0.
     */
    public static long computeSortTime(long createdTime, long lastEditingTime, long serverCreatedTime, long serverModifiedTime) {
        return Math.max(Math.max(createdTime, lastEditingTime), Math.max(serverCreatedTime, serverModifiedTime));
    }
}
