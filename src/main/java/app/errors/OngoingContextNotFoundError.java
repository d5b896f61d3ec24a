/*
 * Shared error value for code 16000, printed as OngoingContextNotFound, with the messageResId
 * 2131952870 that the form-context errors use.
 */
package app.errors;

public final class OngoingContextNotFoundError extends ErrorCode {
    public static final OngoingContextNotFoundError INSTANCE;

    public OngoingContextNotFoundError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "OngoingContextNotFound";
    }

    @Override
    public int hashCode() {
        return -1229827370;
    }

    /**
     * Compared by class alone.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OngoingContextNotFoundError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new OngoingContextNotFoundError(16000, 2131952870);
    }
}
