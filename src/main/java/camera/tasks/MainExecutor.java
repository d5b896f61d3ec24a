/*
 * One shared executor that runs each task synchronously on the calling thread.
 */
package camera.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the thread that hands it over; the listeners of done futures use it
 * when the thread does not matter.
 */
public final class MainExecutor implements Executor {
    private static final MainExecutor INSTANCE = new MainExecutor();

    private MainExecutor() {
    }

    public static MainExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        // The task runs inside execute, so an exception from it reaches execute's caller.
        command.run();
    }
}
