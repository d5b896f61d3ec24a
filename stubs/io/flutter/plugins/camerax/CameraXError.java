// Stand-in for a Flutter plugin's generated error (outside code, not in this repository): an
// error with a code, a message and details, as the plugin sends it to Dart.
package io.flutter.plugins.camerax;

public class CameraXError extends RuntimeException {
    public final String code;
    public final Object details;

    public CameraXError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
