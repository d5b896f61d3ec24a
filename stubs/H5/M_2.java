// Stand-in for H5.M_2, an obfuscated enum of WorkManager (an AAR): the state of a work.
package H5;

public enum M_2 {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

    /** Whether the work is over: succeeded, failed or cancelled (a). */
    public boolean a() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
