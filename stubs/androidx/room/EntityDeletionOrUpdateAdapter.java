// Stand-in for AndroidX Room's EntityDeletionOrUpdateAdapter (an AAR): updates or deletes entities
// of one table; handle gives the number of rows changed.
package androidx.room;

public abstract class EntityDeletionOrUpdateAdapter<T> {
    /**
     * Abstract in this stub, unlike Room, where handle binds the entity and runs the compiled
     * statement itself.
     */
    public abstract int handle(T entity);
}
