// Stand-in for the Flutter engine (the host program, not in this repository): keeps the view
// factories and answers the Dart side's "create" and "dispose" calls on flutter/platform_views
// (arguments: id, viewType, and params encoded with the factory's codec).
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController implements PlatformViewRegistry {
    public static final String CHANNEL = "flutter/platform_views";

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Context context;

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /** The context views are made in (the activity while one is attached) and the channel. */
    public void attach(Context context, BinaryMessenger messenger) {
        // The engine's attach takes a texture registry and a Dart executor; this one takes only a
        // messenger and opens the channel itself.
        this.context = context;
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler((call, result) -> {
            Map<?, ?> args = call.arguments instanceof Map ? (Map<?, ?>) call.arguments : new HashMap<>();
            Object id = args.get("id");
            if ("create".equals(call.method)) {
                PlatformViewFactory factory = factories.get(args.get("viewType"));
                if (factory == null || !(id instanceof Integer) || views.containsKey(id)) {
                    result.error("error", "Cannot create view " + id + " of type " + args.get("viewType"), null);
                    return;
                }
                Object params = args.get("params");
                Object decoded = params instanceof byte[]
                        ? factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap((byte[]) params)) : null;
                views.put((Integer) id, factory.create(this.context, (Integer) id, decoded));
                result.success(id);
            } else if ("dispose".equals(call.method)) {
                PlatformView view = views.remove(id);
                if (view == null) {
                    result.error("error", "No view " + id, null);
                    return;
                }
                view.dispose();
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    /** Where plugins and the app register view factories. */
    public PlatformViewRegistry getRegistry() {
        // The engine hands out a separate registry object; here the controller is its own
        // registry, so registerViewFactory and the channel share one factories map.
        return this;
    }

    public PlatformView getPlatformViewById(int id) {
        return views.get(id);
    }

    /** Disposes every view left, as the engine does when it goes. */
    public void onDetachedFromJNI() {
        for (PlatformView view : views.values()) {
            view.dispose();
        }
        views.clear();
    }
}
