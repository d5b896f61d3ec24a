/*
 * Shared error value with code -1 and messageResId 2131953344.
 */
package app.errors;

public final class GeneralError extends ErrorCode {
    public static final GeneralError INSTANCE;

    public GeneralError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Returns General, the same text as GeneralFailure and GeneralNoticeError, so toString alone
     * cannot tell these three apart; equals can.
     */
    @Override
    public String toString() {
        return "General";
    }

    @Override
    public int hashCode() {
        return 731477539;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GeneralError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new GeneralError(-1, 2131953344);
    }
}
