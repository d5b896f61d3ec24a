/*
 * Holds an export's result as ExportSession.finish builds it from the session's summary.
 */
package export;

import java.util.List;

/** How an export ended: its status (1 done), the entries it produced and its two labels. */
public final class ExportOutcome {
    public final int status;
    /**
     * Kept as given, because this constructor makes no copy of the list.
     */
    public final List<Object> entries;
    public final String primaryLabel;
    public final String secondaryLabel;

    public ExportOutcome(int status, List<Object> entries, String primaryLabel, String secondaryLabel) {
        this.status = status;
        this.entries = entries;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
}
