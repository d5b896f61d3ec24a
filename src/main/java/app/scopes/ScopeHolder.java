package app.scopes;

import locking.Locks;
import locking.Mutex;

/**
 * Four shared locks, created once on class load.
 */
public abstract class ScopeHolder {
    public static final Mutex first;
    public static final Mutex second;
    public static final Mutex third;
    public static final Mutex fourth;

    public ScopeHolder() {
    }

    static {
        first = new Mutex();
        second = new Mutex();
        Locks.init();
        third = new Mutex();
        fourth = new Mutex();
    }
}
