/*
 * A checked exception that the JSON types throw for unreadable text, wrong value kinds and missing
 * fields; the cause form keeps the parser's own exception.
 */
package json;

/** A JSON text or value that could not be read or written as expected. */
public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The int is not read: the form callers use for a message with no cause. */
    public JsonException(String message, int unused) {
        super(message);
    }
}
