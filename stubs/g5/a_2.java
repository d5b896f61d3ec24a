// Stand-in for g5.a_2, a shrunk name of the Kotlin runtime's Result helpers: C rethrows the
// exception of a failed result that a continuation is resumed with, and lets any other value pass.
package g5;

public final class a_2 {
    private a_2() {
    }

    public static void C(Object result) {
        if (result instanceof mi.FailureResult) {
            Throwable exception = ((mi.FailureResult) result).exception;
            if (exception instanceof RuntimeException) {
                throw (RuntimeException) exception;
            }
            // Errors and checked exceptions are wrapped here, while the runtime's throwOnFailure
            // throws them unchanged.
            throw new RuntimeException(exception);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Wraps an exception as the failure a Result holds (the runtime's createFailure). */
    public static Object k(Throwable exception) {
        return new mi.FailureResult(exception);
    }
}
