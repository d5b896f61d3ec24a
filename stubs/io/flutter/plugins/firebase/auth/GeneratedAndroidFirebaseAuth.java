// Stand-in for the firebase_auth Flutter plugin's generated API (outside code, not in this
// repository): how an answer goes back to Dart.
package io.flutter.plugins.firebase.auth;

public class GeneratedAndroidFirebaseAuth {
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }
}
