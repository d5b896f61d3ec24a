// Stand-in for results.CoroutineUtils, the obfuscated name of the Kotlin runtime's Result helpers
// that compiled coroutines call. Only the members the code calls are here.
package results;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Throws the exception a failed Result holds; a value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The same check under the name other compiled lambdas call. */
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
