/*
 * Shared error value for code 6128, printed as NoConversationDetailsFoundForGivenId; its
 * messageResId 2131952854 matches GeneralNoticeError's.
 */
package app.errors;

public final class NoConversationDetailsFoundError extends ErrorCode {
    public static final NoConversationDetailsFoundError INSTANCE;

    public NoConversationDetailsFoundError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public String toString() {
        return "NoConversationDetailsFoundForGivenId";
    }

    @Override
    public int hashCode() {
        return -1812413370;
    }

    /**
     * Still unequal to GeneralNoticeError, since only this class passes the type test.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NoConversationDetailsFoundError)) {
            return false;
        } else {
            return true;
        }
    }

    static {
        INSTANCE = new NoConversationDetailsFoundError(6128, 2131952854);
    }
}
