/*
 * Shared error value for code 6400 with messageResId 2131952882, printed as SessionUnavailable.
 */
package app.errors;

public final class SessionUnavailableError extends ErrorCode {
    public static final SessionUnavailableError INSTANCE;

    public SessionUnavailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "SessionUnavailable";
    }

    @Override
    public int hashCode() {
        return 1358350829;
    }

    /**
     * Distinct from MobileSessionUnavailableError, because equality needs this exact class.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionUnavailableError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new SessionUnavailableError(6400, 2131952882);
    }
}
