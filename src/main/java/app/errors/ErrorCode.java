/*
 * Base for the error values: holds a fixed numeric code and a messageResId.
 */
package app.errors;

public abstract class ErrorCode {
    public final int code;
    public final int messageResId;

    public ErrorCode(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }
}
