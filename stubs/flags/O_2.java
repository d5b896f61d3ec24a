// Stand-in for flags.O_2, an obfuscated lambda class of AndroidX DataStore (an AAR): the handler told
// when the store's scope completes; it keeps the cause (null for a normal end).
package flags;

public final class O_2 {
    public Throwable cause;
    public boolean completed;

    public void invoke(Throwable cause) {
        this.completed = true;
        this.cause = cause;
    }
}
