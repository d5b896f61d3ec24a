/*
 * Packs player updates into argument maps and invokes named Dart methods on one channel, without
 * waiting for a reply.
 */
package player;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/** Tells the Dart side of a player's progress, errors and events over its channel. */
public class PlayerEvents {
    public final MethodChannel channel;

    public PlayerEvents(MethodChannel channel) {
        this.channel = channel;
    }

    public void sendProgress(long position, long duration) {
        // Dart receives updateProgress with position and duration keys, both in the units passed
        // in.
        Map<String, Object> args = new HashMap<>();
        args.put("position", position);
        args.put("duration", duration);
        channel.invokeMethod("updateProgress", args);
    }

    public void sendError(int code, String message) {
        Map<String, Object> args = new HashMap<>();
        args.put("code", code);
        args.put("message", message);
        channel.invokeMethod("onError", args);
    }

    /**
     * method is the Dart method name; value goes under the key arg, beside success.
     */
    public void sendEvent(String method, boolean success, boolean value) {
        Map<String, Object> args = new HashMap<>();
        args.put("success", success);
        args.put("arg", value);
        channel.invokeMethod(method, args);
    }
}
