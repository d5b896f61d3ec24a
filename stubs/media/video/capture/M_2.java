// Stand-in for media.video.capture.M_2, an obfuscated class of CameraX video (an AAR): the capture
// callback of a stream update; the first completed capture carrying the update's tag completes
// the future and takes the callback off the builder, unless it was cancelled first.
package media.video.capture;

import androidx.concurrent.futures.j_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class M_2 {
    public final AtomicBoolean cancelled;
    public final j_2<Object> completer;
    public final U.G0_2 builder;

    public M_2(AtomicBoolean cancelled, j_2<Object> completer, U.G0_2 builder) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.builder = builder;
    }

    /** A capture completed with tag, the value stored under the update's key. */
    public void onCaptureCompleted(Object tag) {
        if (cancelled.get() || !Integer.valueOf(completer.hashCode()).equals(tag)) {
            return;
        }
        completer.b(null);
        builder.b.k(this);
    }
}
