// Stand-in for the Flutter engine (the host program, not in this repository): it holds the
// messenger between the platform and the Dart side, the app's plugins and the platform views.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final FlutterEngineConnectionRegistry pluginRegistry;
    private final List<EngineLifecycleListener> lifecycleListeners = new ArrayList<>();

    /**
     * No plugins are registered here, unlike Flutter's FlutterEngine, whose constructor registers
     * the app's generated plugins by default.
     */
    public FlutterEngine(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        platformViewsController.attach(context, dartExecutor);
        pluginRegistry = new FlutterEngineConnectionRegistry(appContext, this);
    }

    private String[] dartVmArgs = new String[0];

    /** An engine started with the given shell arguments; null means none. */
    public FlutterEngine(Context context, String[] dartVmArgs) {
        this(context);
        // The arguments are only kept here, where Flutter passes them to the Dart VM as the engine
        // starts.
        this.dartVmArgs = dartVmArgs != null ? dartVmArgs.clone() : new String[0];
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public FlutterEngineConnectionRegistry getActivityControlSurface() {
        return pluginRegistry;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public void addEngineLifecycleListener(EngineLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeEngineLifecycleListener(EngineLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    /** A hot restart of the Dart side: the listeners hear it before it happens. */
    public void restartDart() {
        for (EngineLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onPreEngineRestart();
        }
    }

    /** Detaches every plugin and disposes the views left; the listeners hear it first. */
    public void destroy() {
        for (EngineLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onEngineWillDestroy();
        }
        pluginRegistry.removeAll();
        platformViewsController.onDetachedFromJNI();
    }

    public interface EngineLifecycleListener {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }
}
