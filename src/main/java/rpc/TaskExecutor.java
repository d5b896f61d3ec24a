/*
 * execute queues the task under the queue's lock and then tries to drain. The AtomicReference lets
 * only one thread drain at a time; any other thread returns at once and leaves its task for the
 * drainer.
 */
package rpc;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs queued tasks one at a time, in the order given, on whichever thread drains the queue: a task
 * executed while another runs waits its turn. A task that throws is handed to the handler and the
 * rest still run.
 */
public final class TaskExecutor {
    private final Queue<Task> queue = new ArrayDeque<>();
    private final AtomicReference<Thread> drainingThread = new AtomicReference<>();
    private final Thread.UncaughtExceptionHandler handler;

    public TaskExecutor(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }

    public void execute(Task task) {
        synchronized (queue) {
            queue.add(task);
        }
        drain();
    }

    private void drain() {
        // After releasing ownership the loop checks again, because a task added between the last
        // empty poll and the reset would otherwise wait for the next execute.
        do {
            // A failed compareAndSet means another thread is draining. This also covers a task
            // that calls execute from inside run: the current thread already owns the drain, so
            // the new task runs after it.
            if (!drainingThread.compareAndSet(null, Thread.currentThread())) {
                return;
            }
            try {
                Task task;
                while ((task = poll()) != null) {
                    try {
                        task.run();
                    } catch (Throwable t) {
                        // Catching Throwable keeps the loop going after a failing task; the
                        // handler is called on the draining thread.
                        handler.uncaughtException(Thread.currentThread(), t);
                    }
                }
            } finally {
                drainingThread.set(null);
            }
        } while (!isEmpty());
    }

    private Task poll() {
        synchronized (queue) {
            return queue.poll();
        }
    }

    private boolean isEmpty() {
        synchronized (queue) {
            return queue.isEmpty();
        }
    }
}
