/*
 * Shared error value for code 6221 and messageResId 2131952847, printed as
 * InvalidCustomSecretFieldsProvided.
 */
package app.errors;

public final class InvalidCustomSecretFieldsError extends ErrorCode {
   public static final InvalidCustomSecretFieldsError INSTANCE;

   public InvalidCustomSecretFieldsError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "InvalidCustomSecretFieldsProvided";
   }

   public int hashCode() {
      return -1179231161;
   }

   /**
    * Any instance of this class equals any other; code and messageResId are not compared.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InvalidCustomSecretFieldsError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new InvalidCustomSecretFieldsError(6221, 2131952847);
   }
}
