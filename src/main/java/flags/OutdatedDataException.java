/*
 * BaseFetchException with no arguments and the same fixed message every time.
 */
package flags;

public final class OutdatedDataException extends BaseFetchException {
    public OutdatedDataException() {
        super("Remote data is outdated");
    }
}
