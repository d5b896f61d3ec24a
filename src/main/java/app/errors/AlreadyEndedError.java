/*
 * Shared error value for code 6001 whose messageResId is -1; its text form is AlreadyEnded.
 */
package app.errors;

public final class AlreadyEndedError extends ErrorCode {
   public static final AlreadyEndedError INSTANCE;

   public AlreadyEndedError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "AlreadyEnded";
   }

   public int hashCode() {
      return -1460432369;
   }

   /**
    * Equality is by class alone, which matches the constant hashCode.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AlreadyEndedError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new AlreadyEndedError(6001, -1);
   }
}
