/*
 * Wraps the default thread factory so that each thread it creates gets a numbered name:
 * PlayBillingLibrary-1, PlayBillingLibrary-2, and so on.
 */
package app.billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final ThreadFactory defaultThreadFactory;

    public BillingThreadFactory(BillingClientImpl client) {
        this.defaultThreadFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultThreadFactory.newThread(runnable);
        // getAndIncrement is atomic, so threads created at the same time still get distinct
        // numbers, counting up from 1.
        thread.setName("PlayBillingLibrary-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
