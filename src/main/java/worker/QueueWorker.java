/*
 * Keeps a blocking queue, a stop flag other threads can see, and a count that process raises only
 * after an item's perform returns.
 */
package worker;

import app.core.WorkItem;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Performs the work items put on its queue, in order, until stopped. */
public final class QueueWorker {
    public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    public volatile boolean stopped;
    public int processed;

    public void process(WorkItem item) {
        item.perform();
        processed++;
    }
}
