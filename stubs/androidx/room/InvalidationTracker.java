// Stand-in for AndroidX Room's InvalidationTracker (an AAR; fields under their obfuscated names):
// keeps which tables changed and tells the observers of those tables. a is the database, f is set
// when a sync is due, h clears the invalidated flags, k maps each observer to its wrapper.
package androidx.room;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqliteStatement;

public class InvalidationTracker {
    /** Told of the tables (by id) that changed. */
    public interface Observer {
        /**
         * Observers here hear table ids; in Room, Observer is an abstract class built with table
         * names, and onInvalidated gets a set of names.
         */
        void onInvalidated(Set<Integer> tableIds);
    }

    /** One observer and the table ids it watches. */
    public static final class ObserverWrapper {
        public final Observer observer;
        public final Set<Integer> tableIds;

        public ObserverWrapper(Observer observer, Set<Integer> tableIds) {
            this.observer = observer;
            this.tableIds = tableIds;
        }

        /** Tells the observer of the invalidated tables it watches, if any. */
        public void a(Set<Integer> invalidated) {
            Set<Integer> mine = new HashSet<>(invalidated);
            mine.retainAll(tableIds);
            if (!mine.isEmpty()) {
                observer.onInvalidated(mine);
            }
        }
    }

    public final RoomDatabase a;
    public final AtomicBoolean f = new AtomicBoolean(false);
    public SqliteStatement h;
    public final Map<Observer, ObserverWrapper> k = new LinkedHashMap<>();

    public InvalidationTracker(RoomDatabase database) {
        this.a = database;
    }

    /** Whether the tracker can sync: its database is open and its reset statement is made. */
    public boolean c() {
        return a.isOpen() && h != null;
    }

    public void addObserver(Observer observer, Set<Integer> tableIds) {
        synchronized (k) {
            // Replaces a wrapper already kept and syncs no triggers, unlike Room, which keeps the
            // first wrapper and arms triggers for newly watched tables.
            k.put(observer, new ObserverWrapper(observer, tableIds));
        }
    }
}
