/*
 * Shared error value for code 6405; its messageResId 2131952879 is also used by
 * MessageSendingFailedError.
 */
package app.errors;

public final class MessageAlreadyDeliveredError extends ErrorCode {
    public static final MessageAlreadyDeliveredError INSTANCE;

    public MessageAlreadyDeliveredError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "MessageAlreadyDelivered";
    }

    @Override
    public int hashCode() {
        return 349812480;
    }

    /**
     * The shared message does not make the two equal, because this tests for this class only.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MessageAlreadyDeliveredError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new MessageAlreadyDeliveredError(6405, 2131952879);
    }
}
