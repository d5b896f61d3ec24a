/*
 * Shared error value for code 6119; it has the same messageResId, 2131952850, as
 * OperatorNotInDepartmentError, but the two never compare equal.
 */
package app.errors;

public final class ChatOperationNotAvailableError extends ErrorCode {
   public static final ChatOperationNotAvailableError INSTANCE;

   public ChatOperationNotAvailableError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "ChatOperationNotAvailableForThisOperator";
   }

   public int hashCode() {
      return 1076777363;
   }

   /**
    * Only the class is compared, not code or messageResId.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatOperationNotAvailableError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new ChatOperationNotAvailableError(6119, 2131952850);
   }
}
