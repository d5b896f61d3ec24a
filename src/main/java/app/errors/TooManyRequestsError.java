/*
 * Shared error value for code 1023 and messageResId 2131953341; unlike the other error values
 * here, its toString keeps the Error suffix, giving TooManyRequestsError.
 */
package app.errors;

public final class TooManyRequestsError extends ErrorCode {
    public static final TooManyRequestsError INSTANCE;

    public TooManyRequestsError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "TooManyRequestsError";
    }

    @Override
    public int hashCode() {
        return 1342551200;
    }

    /**
     * Checks the class only.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TooManyRequestsError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new TooManyRequestsError(1023, 2131953341);
    }
}
