/*
 * Shared error value for code 712 with messageResId 2131953345, printed as TriggerNotAvailable.
 */
package app.errors;

public final class TriggerNotAvailableError extends ErrorCode {
    public static final TriggerNotAvailableError INSTANCE;

    public TriggerNotAvailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "TriggerNotAvailable";
    }

    @Override
    public int hashCode() {
        return 1380237257;
    }

    /**
     * Equality depends on the class alone, not on the numbers passed to the constructor.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TriggerNotAvailableError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new TriggerNotAvailableError(712, 2131953345);
    }
}
