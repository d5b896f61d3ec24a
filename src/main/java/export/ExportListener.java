/*
 * Callback through which a finished export reports its outcome.
 */
package export;

/** Is told how an export ended. */
public interface ExportListener {
    void onExportCompleted(ExportOutcome outcome);
}
