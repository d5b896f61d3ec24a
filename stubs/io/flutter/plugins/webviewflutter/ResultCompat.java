// Stand-in for io.flutter.plugins.webviewflutter.ResultCompat (the webview_flutter plugin, an
// AAR): the outcome of a call to the Dart side, a value or the error it failed with.
package io.flutter.plugins.webviewflutter;

public final class ResultCompat<T> {
    private final T value;
    private final Throwable exception;

    private ResultCompat(T value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> ResultCompat<T> success(T value) {
        return new ResultCompat<>(value, null);
    }

    public static <T> ResultCompat<T> failure(Throwable exception) {
        return new ResultCompat<>(null, exception);
    }

    public boolean isFailure() {
        return exception != null;
    }

    public T getOrNull() {
        return value;
    }

    public Throwable exceptionOrNull() {
        return exception;
    }
}
