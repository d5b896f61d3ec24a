/*
 * Holds a status and a message that cannot change; toString shows both, as in EventError(404, Not
 * Found).
 */
package sdk.lib.core.errors;

/** Why an event was not taken: the HTTP status (0 when no answer came) and a message. */
public final class EventError {
    public final int status;
    public final String message;

    public EventError(int status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return "EventError(" + status + ", " + message + ")";
    }
}
