/*
 * A parse failure as a checked IOException, so code that catches IOException catches it too.
 * malformed is a static shortcut for the constructor.
 */
package media;

import java.io.IOException;

/** Data that could not be parsed: a header, a session description or a playlist. */
public final class MalformedDataException extends IOException {
    public MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException malformed(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}
