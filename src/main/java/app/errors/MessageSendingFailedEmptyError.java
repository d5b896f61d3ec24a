/*
 * Shared error value for code 6089 and messageResId 2131952883; toString gives
 * MessageSendingFailedUnableToSendEmptyMessage.
 */
package app.errors;

public final class MessageSendingFailedEmptyError extends ErrorCode {
    public static final MessageSendingFailedEmptyError INSTANCE;

    public MessageSendingFailedEmptyError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "MessageSendingFailedUnableToSendEmptyMessage";
    }

    @Override
    public int hashCode() {
        return -1696835853;
    }

    /**
     * Not equal to MessageSendingFailedError, because the test is for this exact class.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MessageSendingFailedEmptyError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new MessageSendingFailedEmptyError(6089, 2131952883);
    }
}
