/*
 * Shared error value for code 16101 with the same messageResId, 2131952870, as
 * FormContextCompletedError; its toString is FormContextCompletedButDepartmentStatusDiffers.
 */
package app.errors;

public final class FormContextDepartmentStatusDiffersError extends ErrorCode {
    public static final FormContextDepartmentStatusDiffersError INSTANCE;

    public FormContextDepartmentStatusDiffersError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "FormContextCompletedButDepartmentStatusDiffers";
    }

    @Override
    public int hashCode() {
        return -1205463313;
    }

    /**
     * Distinct from FormContextCompletedError despite the shared message, because equals tests for
     * this exact class.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FormContextDepartmentStatusDiffersError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new FormContextDepartmentStatusDiffersError(16101, 2131952870);
    }
}
