// Stand-in for io.flutter.plugins.firebase.firestore.b_2, an obfuscated lambda class bundled in
// this package (an AAR): kind 13 runs when a stream update's future is cancelled; it marks the
// update cancelled and takes its capture callback off the session builder; kind 27, posted by the
// player manager (player.VideoPlayer) when it styles a player view, colours the view's progress bars.
package io.flutter.plugins.firebase.firestore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 implements Runnable {
    public final AtomicBoolean cancelled;
    public final U.G0_2 builder;
    public final media.video.capture.M_2 callback;
    public final int kind;
    public final player.VideoPlayer manager;
    public final app.player.BunnyVideoController view;
    public final app.player2.PlayerConfig config;

    public b_2(AtomicBoolean cancelled, U.G0_2 builder, media.video.capture.M_2 callback, int kind) {
        this.cancelled = cancelled;
        this.builder = builder;
        this.callback = callback;
        this.kind = kind;
        this.manager = null;
        this.view = null;
        this.config = null;
    }

    public b_2(player.VideoPlayer manager, app.player.BunnyVideoController view, app.player2.PlayerConfig config, int kind) {
        this.cancelled = null;
        this.builder = null;
        this.callback = null;
        this.kind = kind;
        this.manager = manager;
        this.view = view;
        this.config = config;
    }

    @Override
    public void run() {
        if (kind == 27) {
            manager.applyProgressBarStyle(view, config);
            return;
        }
        cancelled.set(true);
        builder.b.k(callback);
    }
}
