/*
 * Shared error value with code -1 and messageResId 2131952879, the same resource that
 * MessageAlreadyDeliveredError carries.
 */
package app.errors;

public final class MessageSendingFailedError extends ErrorCode {
    public static final MessageSendingFailedError INSTANCE;

    public MessageSendingFailedError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "MessageSendingFailed";
    }

    @Override
    public int hashCode() {
        return 1736503491;
    }

    /**
     * Equality and the constant hashCode depend on the class alone, not on code or messageResId.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MessageSendingFailedError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new MessageSendingFailedError(-1, 2131952879);
    }
}
