/*
 * Shared error value for code 16001; it shares messageResId 2131952870 with the other form-context
 * errors and with OngoingContextNotFoundError.
 */
package app.errors;

public final class FormContextCompletedError extends ErrorCode {
    public static final FormContextCompletedError INSTANCE;

    public FormContextCompletedError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "FormContextCompleted";
    }

    @Override
    public int hashCode() {
        return -2104816749;
    }

    /**
     * Equality checks the class only, ignoring code and messageResId.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FormContextCompletedError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new FormContextCompletedError(16001, 2131952870);
    }
}
