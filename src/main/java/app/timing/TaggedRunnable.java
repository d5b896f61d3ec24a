/*
 * Wraps a Runnable and picks how to run it by mode: mode 0 tags the thread's traffic statistics
 * first, mode 2 lowers the calling thread to background priority, modes 1 and 3 run the task
 * directly, and any other mode catches and logs exceptions the task throws.
 */
package app.timing;

import android.net.TrafficStats;

import androidx.annotation.NonNull;

public final class TaggedRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public TaggedRunnable(final Runnable task, final int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Tag network traffic from this thread for TrafficStats.
                TrafficStats.setThreadStatsTag(11797);
                final Runnable command = this.task;
                // In mode 0 a null task makes run do nothing.
                if (command != null) {
                    command.run();
                }

                break;
            }

            case 1: {
                task.run();
                break;
            }
            case 2: {
                // The priority change applies to whichever thread calls run and remains after the
                // task finishes.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
                break;
            }
            case 3: {
                task.run();
                break;
            }
            default: {
                try {
                    task.run();
                } catch (final Exception e) {
                    // Only Exception is caught, so an Error thrown by the task still propagates.
                    fa.u_2.g(e, "Executor", "Background execution failure.");
                }
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        switch (mode) {
            case 3: {
                // Mode 3 reports the wrapped task's text; every other mode uses the default Object
                // form.
                return task.toString();
            }

            default:
                return super.toString();
        }
    }
}
