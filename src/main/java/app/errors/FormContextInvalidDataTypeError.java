/*
 * Shared error value for code 1007, reusing the messageResId 2131952870 that the form-context
 * errors share; printed as FormContextInvalidDataType.
 */
package app.errors;

public final class FormContextInvalidDataTypeError extends ErrorCode {
    public static final FormContextInvalidDataTypeError INSTANCE;

    public FormContextInvalidDataTypeError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "FormContextInvalidDataType";
    }

    @Override
    public int hashCode() {
        return -249922461;
    }

    /**
     * Only the type matters, so instances with other numbers still compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FormContextInvalidDataTypeError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new FormContextInvalidDataTypeError(1007, 2131952870);
    }
}
