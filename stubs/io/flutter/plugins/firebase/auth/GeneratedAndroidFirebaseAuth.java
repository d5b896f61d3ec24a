// Stand-in for the firebase_auth Flutter plugin's generated API (outside code, not in this
// repository): how an answer goes back to Dart.
package io.flutter.plugins.firebase.auth;

public class GeneratedAndroidFirebaseAuth {
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }

    /**
     * The plugin's interface-generating API: a answers a channel message with what it generates
     * from the message, wrapped in a one-item list (as the generated APIs answer).
     */
    public interface GenerateInterfaces {
        Object generateInterfaces(Object message);

        static void a(GenerateInterfaces api, Object message, io.flutter.plugin.common.BasicMessageChannel.Reply<Object> reply) {
            java.util.List<Object> wrapped = new java.util.ArrayList<>();
            wrapped.add(api.generateInterfaces(message));
            reply.reply(wrapped);
        }
    }

    /**
     * The plugin's multi-factor resolver API: a answers a channel message with the resolver's
     * result for it, wrapped in a one-item list, or the error's message.
     */
    public interface MultiFactoResolverHostApi {
        Object resolveSignIn(Object message);

        static void a(MultiFactoResolverHostApi api, Object message, io.flutter.plugin.common.BasicMessageChannel.Reply<Object> reply) {
            java.util.List<Object> wrapped = new java.util.ArrayList<>();
            try {
                wrapped.add(api.resolveSignIn(message));
            } catch (RuntimeException e) {
                // The error goes back as one string here; pigeon's generated handlers reply three
                // items instead: its text, class name and stack trace.
                wrapped.add(e.toString());
            }
            reply.reply(wrapped);
        }
    }
}
