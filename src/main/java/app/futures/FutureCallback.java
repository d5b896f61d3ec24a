/*
 * One step of a future chain; exceptions thrown by apply end ActionHandler's future.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns the value of one future into the next future of a chain. */
public interface FutureCallback {
    ListenableFuture apply(Object input) throws Exception;
}
