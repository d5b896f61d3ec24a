// Stand-in for O.F0_2, an obfuscated class of CameraX's internals: a retry scheduled on a handler;
// f cancels it.
package O;

import android.os.Handler;

public final class F0_2 {
    private final Handler handler;
    private final Runnable retry;

    public F0_2(Handler handler, Runnable retry) {
        this.handler = handler;
        this.retry = retry;
    }

    public void f() {
        handler.removeCallbacks(retry);
    }
}
