/*
 * Shared error value with code -1 and messageResId 2131952896, printed as General.
 */
package app.errors;

public final class GeneralFailure extends ErrorCode {
    public static final GeneralFailure INSTANCE;

    public GeneralFailure(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "General";
    }

    @Override
    public int hashCode() {
        return -1329729355;
    }

    /**
     * Never equal to GeneralError or GeneralNoticeError, although all three carry code -1 and
     * print General.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GeneralFailure)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new GeneralFailure(-1, 2131952896);
    }
}
