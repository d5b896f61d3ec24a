// Stand-in for an obfuscated class of the Kotlin runtime (not published under this name): the
// outcome of a call, a value or a FailureResult.
package mi;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public boolean isFailure() {
        return value instanceof FailureResult;
    }

    public Throwable exceptionOrNull() {
        return isFailure() ? ((FailureResult) value).exception : null;
    }
}
