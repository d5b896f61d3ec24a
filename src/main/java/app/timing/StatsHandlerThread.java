/*
 * Runs a HandlerThread whose kind is fixed by the constructor used. The name-only constructor sets
 * kind 0, which tags this thread's traffic statistics before the looper starts. The constructor
 * that takes a priority sets kind 1, which runs the plain looper.
 */
package app.timing;

import android.net.TrafficStats;
import android.os.HandlerThread;

public final class StatsHandlerThread extends HandlerThread {
    public final int kind;

    public StatsHandlerThread(final String name) {
        super(name);
        kind = 0;
    }

    public StatsHandlerThread(final String name, final int priority) {
        super(name, priority);
        kind = 1;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Tag network traffic from this thread for TrafficStats.
                TrafficStats.setThreadStatsTag(11797);
                super.run();
                break;
            }

            default: {
                super.run();
            }
        }
    }
}
