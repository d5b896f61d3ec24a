/*
 * Shared error value for code 6074 and messageResId 2131952844, printed as EmailFieldIsMandatory.
 */
package app.errors;

public final class EmailFieldMandatoryError extends ErrorCode {
   public static final EmailFieldMandatoryError INSTANCE;

   public EmailFieldMandatoryError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "EmailFieldIsMandatory";
   }

   public int hashCode() {
      return -1615007740;
   }

   /**
    * Compares the class only; the stored numbers play no part in equality or hashing.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EmailFieldMandatoryError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new EmailFieldMandatoryError(6074, 2131952844);
   }
}
