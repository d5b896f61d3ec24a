/*
 * Ties a JustAudioPlugin to the engine's lifecycle: engine destruction triggers nothing, while an
 * engine restart passes the plugin to JustAudioPlugin.a and calls a() on the returned value.
 */
package audio.bridge;

import com.ryanheise.just_audio.JustAudioPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class PluginEngineListener implements FlutterEngine.EngineLifecycleListener {
    public final JustAudioPlugin plugin;

    public PluginEngineListener(JustAudioPlugin justAudioPlugin) {
        this.plugin = justAudioPlugin;
    }

    @Override // io.flutter.embedding.engine.FlutterEngine.EngineLifecycleListener
    public final void onEngineWillDestroy() {
    }

    @Override // io.flutter.embedding.engine.FlutterEngine.EngineLifecycleListener
    public final void onPreEngineRestart() {
        JustAudioPlugin.a(this.plugin).a();
    }
}
