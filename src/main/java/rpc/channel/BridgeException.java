/*
 * Checked exception that carries a message and, optionally, a cause.
 */
package rpc.channel;

public final class BridgeException extends Exception {
    public BridgeException(String str) {
        super(str);
    }

    public BridgeException(String str, Throwable th) {
        super(str, th);
    }
}
