/*
 * Like Callable: any exception from call goes to whoever invokes it.
 */
package tasks;

/** Produces a value off the main thread; it may fail. */
public interface ValueSupplier {
    Object call() throws Exception;
}
