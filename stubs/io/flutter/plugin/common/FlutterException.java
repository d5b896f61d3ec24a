// Stand-in for the Flutter engine (the host program, not in this repository).
package io.flutter.plugin.common;

/** An error envelope, decoded. */
public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
