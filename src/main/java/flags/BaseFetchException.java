/*
 * Base checked exception that keeps its message in a public final field, which the final
 * getMessage returns unchanged.
 */
package flags;

public abstract class BaseFetchException extends Exception {
    public final String message;

    public BaseFetchException(String str) {
        super(str);
        this.message = str;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
