/*
 * Wraps a runnable and passes both run and toString through to it, so logs show the wrapped work.
 */
package rpc;

/** One piece of work queued on a {@link TaskExecutor}. */
public final class Task implements Runnable {
    public final Runnable work;

    public Task(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }

    @Override
    public String toString() {
        return work.toString();
    }
}
