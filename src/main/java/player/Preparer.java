/*
 * Declares a step run before a guarded task takes its lock.
 */
package player;

/** Prepares what a guarded task needs before it takes the guard's lock. */
public interface Preparer {
    void prepare();
}
