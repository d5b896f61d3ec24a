// Stand-in for io.sentry.android.core.internal.util.ScreenshotUtils (Sentry Android, an AAR): b is
// the end of a screenshot's pixel copy, which tells the waiting capture whether it succeeded.
package io.sentry.android.core.internal.util;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    public static void b(AtomicBoolean success, CountDownLatch done, int copyResult) {
        success.set(copyResult == PixelCopy.SUCCESS);
        done.countDown();
    }
}
