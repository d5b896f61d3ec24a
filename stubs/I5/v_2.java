// Stand-in for I5.v_2, an obfuscated class of WorkManager (an AAR): the cancellation a stopped
// work's coroutine ends with; p is the reason the work was stopped.
package I5;

import java.util.concurrent.CancellationException;

public final class v_2 extends CancellationException {
    public final int p;

    public v_2(int stopReason) {
        super("Work was stopped (reason " + stopReason + ")");
        this.p = stopReason;
    }
}
