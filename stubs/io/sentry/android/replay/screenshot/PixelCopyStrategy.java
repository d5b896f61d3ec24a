// Stand-in for io.sentry.android.replay.screenshot.PixelCopyStrategy (Sentry session replay, an
// AAR): g is the end of a frame's pixel copy of the root view; the strategy keeps whether the last
// capture succeeded and of which view.
package io.sentry.android.replay.screenshot;

import android.view.PixelCopy;
import android.view.View;

public final class PixelCopyStrategy {
    public boolean lastCaptureSuccessful;
    public View lastCapturedView;

    public static void g(PixelCopyStrategy strategy, View root, int copyResult) {
        strategy.lastCaptureSuccessful = copyResult == PixelCopy.SUCCESS;
        strategy.lastCapturedView = copyResult == PixelCopy.SUCCESS ? root : null;
    }
}
