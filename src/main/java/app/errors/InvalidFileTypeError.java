/*
 * Shared error value for code 1028 with messageResId 2131952880, printed as InvalidFileType.
 */
package app.errors;

public final class InvalidFileTypeError extends ErrorCode {
    public static final InvalidFileTypeError INSTANCE;

    public InvalidFileTypeError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "InvalidFileType";
    }

    @Override
    public int hashCode() {
        return -187427654;
    }

    /**
     * Checks the class only, in line with the constant hashCode, so every instance hashes and
     * compares the same.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InvalidFileTypeError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new InvalidFileTypeError(1028, 2131952880);
    }
}
