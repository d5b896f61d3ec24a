// Stand-in for an obfuscated class of the Kotlin runtime's helpers (not published under this
// name): k wraps an exception as a failed result.
package g5;

import mi.FailureResult;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static FailureResult k(Throwable exception) {
        return new FailureResult(exception);
    }
}
