// Stand-in for the firebase_auth Flutter plugin (outside code, not in this repository): a failed
// auth task's exception as the plugin reports it to Dart, with a code ("unknown" when the task
// gave none).
package io.flutter.plugins.firebase.auth;

public class FlutterFirebaseAuthPluginException extends RuntimeException {
    public final String code;

    public FlutterFirebaseAuthPluginException(String code, String message) {
        super(message);
        this.code = code;
    }

    public static FlutterFirebaseAuthPluginException parserExceptionToFlutter(Exception exception) {
        if (exception == null) {
            return new FlutterFirebaseAuthPluginException("UNKNOWN", "An unknown error occurred");
        }
        // Always code UNKNOWN here; the plugin takes a FirebaseAuthException's own error code.
        return new FlutterFirebaseAuthPluginException("UNKNOWN", exception.getMessage());
    }
}
