// Stand-in for H5.y_2, WorkManager's ListenableWorker (obfuscated name, an AAR): a work that can be
// stopped; stop records why, and later stops keep the first reason.
package H5;

public abstract class y_2 {
    private volatile int stopReason = -256;

    public final void stop(int reason) {
        // Unlike ListenableWorker, no onStopped call follows.
        if (stopReason == -256) {
            stopReason = reason;
        }
    }

    public final boolean isStopped() {
        return stopReason != -256;
    }

    public final int getStopReason() {
        return stopReason;
    }
}
