/*
 * Shared error value for code 1027 with messageResId 2131952868, printed as
 * FileUploadSizeLimitExceeded.
 */
package app.errors;

public final class FileUploadSizeLimitExceededError extends ErrorCode {
    public static final FileUploadSizeLimitExceededError INSTANCE;

    public FileUploadSizeLimitExceededError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "FileUploadSizeLimitExceeded";
    }

    @Override
    public int hashCode() {
        return 1991646173;
    }

    /**
     * Any two instances are equal because only the class is checked; hashCode returns one constant
     * to agree with that.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FileUploadSizeLimitExceededError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new FileUploadSizeLimitExceededError(1027, 2131952868);
    }
}
