// Stand-in for app.results.ResultChecks, a shrunk name of the Kotlin runtime's Result helpers:
// throwOnFailure rethrows what a failed result carries.
package app.results;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
