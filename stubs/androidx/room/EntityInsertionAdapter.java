// Stand-in for AndroidX Room's EntityInsertionAdapter (an AAR): writes entities of one table.
package androidx.room;

public abstract class EntityInsertionAdapter<T> {
    public abstract void insert(T entity);
}
