package app.scopes;

import locking.Locks;
import locking.Mutex;

/**
 * Five shared locks, created once on class load; mutex is the one the chat's incoming-message
 * jobs (app.chat.message) take in turn.
 */
public abstract class ScopeHolder {
    public static final Mutex first;
    public static final Mutex second;
    public static final Mutex third;
    public static final Mutex fourth;
    public static final Mutex mutex;

    public ScopeHolder() {
    }

    static {
        first = new Mutex();
        second = new Mutex();
        Locks.init();
        third = new Mutex();
        fourth = new Mutex();
        mutex = new Mutex();
    }
}
