/*
 * Shared error value for code 6016, printed as OperatorNotPresentInTheDepartment, with the
 * messageResId 2131952850 that ChatOperationNotAvailableError also holds.
 */
package app.errors;

public final class OperatorNotInDepartmentError extends ErrorCode {
   public static final OperatorNotInDepartmentError INSTANCE;

   public OperatorNotInDepartmentError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "OperatorNotPresentInTheDepartment";
   }

   public int hashCode() {
      return 755932933;
   }

   /**
    * This is a type test only.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OperatorNotInDepartmentError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new OperatorNotInDepartmentError(6016, 2131952850);
   }
}
