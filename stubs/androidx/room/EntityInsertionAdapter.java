// Stand-in for AndroidX Room's EntityInsertionAdapter (an AAR): writes entities of one table.
package androidx.room;

public abstract class EntityInsertionAdapter<T> {
    public abstract void insert(T entity);

    /** Writes the entity and gives its row id, or -1 when no row was written; an adapter that gives ids overrides it. */
    public long insertAndReturnId(T entity) {
        // Throws in this stub, unlike Room, which binds the entity and gives executeInsert's row
        // id.
        throw new UnsupportedOperationException(getClass().getName() + " gives no row ids");
    }

    /** Writes each of the entities, in order. */
    public void insert(Iterable<? extends T> entities) {
        for (T entity : entities) {
            insert(entity);
        }
    }
}
