/*
 * Bundles four untyped values into public final fields fixed at construction; nothing here checks
 * or interprets them, nulls included.
 */
package app.camera.stream;

/** Four values whose meaning the holder's user gives them. */
public final class MultiRoleHolder {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public MultiRoleHolder(Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
