/*
 * execute wraps each task in a Runnable2 together with this runner and queues that wrapper on the
 * executor, so the task itself never goes to the executor directly.
 */
package util;

import java.util.concurrent.Executor;

import app.dispatch5.Runnable2;
import player.GuardedState;
import player.Preparer;

/** Runs tasks on its executor, each after the preparer and under the guard's refreshed state. */
public final class GuardedRunner {
    public final Object preparer;
    public final Object guard;
    private final Executor executor;

    public GuardedRunner(Preparer preparer, GuardedState guard, Executor executor) {
        this.preparer = preparer;
        this.guard = guard;
        this.executor = executor;
    }

    public void execute(Runnable2 task) {
        executor.execute(new Runnable2(12, this, task));
    }
}
