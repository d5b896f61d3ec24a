// Stand-in for an obfuscated class of the Kotlin runtime's helpers (not published under this
// name): k wraps an exception as a failed result, throwOnFailure rethrows one.
package g5;

import mi.FailureResult;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static FailureResult k(Throwable exception) {
        return new FailureResult(exception);
    }

    /** Throws the exception a failed result holds; a value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
