/*
 * A checked exception. Its message is the code, followed by ": " and the description when one is
 * present, as in "UNAVAILABLE: down".
 */
package rpc;

/** A failure carried as a {@link Status}. */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.getCode() + (status.getDescription() != null ? ": " + status.getDescription() : ""));
        this.status = status;
    }
}
