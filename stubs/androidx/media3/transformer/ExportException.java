// Stand-in for Media3 Transformer's ExportException (an AAR, not on a Maven class path).
package androidx.media3.transformer;

/**
 * No errorCode here, unlike Media3's ExportException.
 */
public final class ExportException extends Exception {
    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
