/*
 * BaseFetchException whose message comes only from the caller.
 */
package flags;

public final class FetchException extends BaseFetchException {
    public FetchException(String str) {
        super(str);
    }
}
