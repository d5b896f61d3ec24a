/*
 * Tracks an export job's state and the delay between progress polls.
 */
package export;

/** The export's running job: state 1 started, 2 rewriting its composition. */
public final class ExportJob {
    /** The delay, in milliseconds, between the job's progress polls. */
    public static final long DEFAULT_DELAY = 500L;

    public int state = 1;
}
