// Stand-in for support.KotlinHelpers, a shrunk name of the Kotlin runtime's result helpers: a
// coroutine body resumed with a failure rethrows it.
package support;

public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
