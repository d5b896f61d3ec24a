// Stand-in for io.flutter.plugins.webviewflutter.ResultCompat (the webview_flutter plugin, an
// AAR): the outcome of a call to the Dart side, a value or the error it failed with.
package io.flutter.plugins.webviewflutter;

public final class ResultCompat {
    private final Object value;
    private final Throwable exception;

    private ResultCompat(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    public static ResultCompat success(Object value) {
        return new ResultCompat(value, null);
    }

    public static ResultCompat failure(Throwable exception) {
        return new ResultCompat(null, exception);
    }

    public boolean isFailure() {
        return exception != null;
    }

    public Object getOrNull() {
        return value;
    }

    public Throwable exceptionOrNull() {
        return exception;
    }
}
