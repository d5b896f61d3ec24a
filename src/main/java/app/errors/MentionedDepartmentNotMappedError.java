/*
 * Shared error value for code 6077 with messageResId 2131952848, printed as
 * MentionedDepartmentIsNotMappedToApp.
 */
package app.errors;

public final class MentionedDepartmentNotMappedError extends ErrorCode {
   public static final MentionedDepartmentNotMappedError INSTANCE;

   public MentionedDepartmentNotMappedError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "MentionedDepartmentIsNotMappedToApp";
   }

   public int hashCode() {
      return 1123717400;
   }

   /**
    * Two instances built with different numbers are still equal here, since only the type is
    * tested.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MentionedDepartmentNotMappedError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new MentionedDepartmentNotMappedError(6077, 2131952848);
   }
}
