/*
 * A FailedFuture that also serves as a ScheduledFuture with no delay: getDelay always returns 0,
 * and compareTo always returns -1, which ranks it before any other delayed item.
 */
package app.futures;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ImmediateScheduledFuture extends FailedFuture implements ScheduledFuture {
    @Override
    public final int compareTo(Object obj) {
        return -1;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return 0L;
    }

    public ImmediateScheduledFuture(Object obj, int kind) {
        super(obj, kind);
    }
}
