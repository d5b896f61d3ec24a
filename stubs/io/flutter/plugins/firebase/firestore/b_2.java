// Stand-in for io.flutter.plugins.firebase.firestore.b_2, an obfuscated lambda class bundled in
// this package (an AAR): kind 13 runs when a stream update's future is cancelled; it marks the
// update cancelled and takes its capture callback off the session builder.
package io.flutter.plugins.firebase.firestore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 implements Runnable {
    public final AtomicBoolean cancelled;
    public final U.G0_2 builder;
    public final media.video.capture.M_2 callback;
    public final int kind;

    public b_2(AtomicBoolean cancelled, U.G0_2 builder, media.video.capture.M_2 callback, int kind) {
        this.cancelled = cancelled;
        this.builder = builder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        cancelled.set(true);
        builder.b.k(callback);
    }
}
