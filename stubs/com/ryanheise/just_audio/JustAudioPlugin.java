// Stand-in for the just_audio Flutter plugin (outside code, not in this repository): the
// library's entry point. Its players only keep the event streams that the app's audio bridge
// (audio.bridge) carries to Dart; they play nothing. A hot restart of the Dart side disposes them
// through the app's PluginEngineListener.
package com.ryanheise.just_audio;

import audio.bridge.EventSinkBridge;
import audio.bridge.PluginEngineListener;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JustAudioPlugin implements FlutterPlugin {
    public static final String METHODS = "com.ryanheise.just_audio.methods";
    public static final String EVENTS = "com.ryanheise.just_audio.events.";

    private Players players;
    private PluginEngineListener engineListener;

    /** The plugin's players (the obfuscated accessor that the app's listener calls). */
    public static Players a(JustAudioPlugin plugin) {
        return plugin.players;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        players = new Players(binding.getBinaryMessenger());
        new MethodChannel(binding.getBinaryMessenger(), METHODS).setMethodCallHandler(players::onMethodCall);
        engineListener = new PluginEngineListener(this);
        binding.getFlutterEngine().addEngineLifecycleListener(engineListener);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        players.a();
        new MethodChannel(binding.getBinaryMessenger(), METHODS).setMethodCallHandler(null);
        binding.getFlutterEngine().removeEngineLifecycleListener(engineListener);
        players = null;
    }

    /** Players by id, each with its event stream "com.ryanheise.just_audio.events.<id>". */
    public static final class Players {
        private final BinaryMessenger messenger;
        private final Map<String, EventSinkBridge> events = new LinkedHashMap<>();

        Players(BinaryMessenger messenger) {
            this.messenger = messenger;
        }

        void onMethodCall(io.flutter.plugin.common.MethodCall call, MethodChannel.Result result) {
            Object id = call.argument("id");
            if (!(id instanceof String)) {
                result.error("error", "A player id is required", null);
                return;
            }
            if ("init".equals(call.method)) {
                if (events.containsKey(id)) {
                    result.error("error", "Platform player " + id + " already exists", null);
                    return;
                }
                // just_audio's init also opens a method channel per player for load, play and the
                // like; here only the event stream is opened, so calls on a player's own channel
                // find no handler.
                EventSinkBridge sink = new EventSinkBridge(messenger, EVENTS + id);
                events.put((String) id, sink);
                Map<String, Object> state = new HashMap<>();
                state.put("processingState", 0);
                sink.success(state);
                result.success(null);
            } else if ("disposePlayer".equals(call.method)) {
                EventSinkBridge sink = events.remove(id);
                if (sink != null) {
                    sink.endOfStream();
                }
                result.success(new HashMap<String, Object>());
            } else {
                result.notImplemented();
            }
        }

        /** Disposes every player: each event stream ends. */
        public void a() {
            for (EventSinkBridge sink : events.values()) {
                sink.endOfStream();
            }
            events.clear();
        }

        public int size() {
            return events.size();
        }
    }
}
