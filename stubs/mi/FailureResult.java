// Stand-in for an obfuscated class of the Kotlin runtime (not published under this name): the
// failure held by a Result, with its exception.
package mi;

/**
 * Equality is by identity, unlike the runtime's Failure, which compares the exceptions.
 */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
