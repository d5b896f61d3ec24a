/*
 * Shared error value for code 6402 with messageResId 2131952881, printed as
 * MobileSessionUnavailable.
 */
package app.errors;

public final class MobileSessionUnavailableError extends ErrorCode {
    public static final MobileSessionUnavailableError INSTANCE;

    public MobileSessionUnavailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "MobileSessionUnavailable";
    }

    @Override
    public int hashCode() {
        return 1723127791;
    }

    /**
     * Never equal to SessionUnavailableError; only an instance of this class matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MobileSessionUnavailableError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new MobileSessionUnavailableError(6402, 2131952881);
    }
}
