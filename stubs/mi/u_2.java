// Stand-in for mi.u_2, a shrunk name of the Kotlin runtime's Result as a boxed value: p holds the
// value or, for a failure, an mi.FailureResult; a(value) gives the failure's exception, else null.
package mi;

public final class u_2 {
    public final Object p;

    public u_2(Object p) {
        this.p = p;
    }

    public static Throwable a(Object value) {
        return value instanceof FailureResult ? ((FailureResult) value).exception : null;
    }
}
