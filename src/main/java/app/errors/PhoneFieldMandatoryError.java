/*
 * Shared error value for code 6075 and messageResId 2131952851, printed as PhoneFieldIsMandatory.
 */
package app.errors;

public final class PhoneFieldMandatoryError extends ErrorCode {
   public static final PhoneFieldMandatoryError INSTANCE;

   public PhoneFieldMandatoryError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "PhoneFieldIsMandatory";
   }

   public int hashCode() {
      return -2052325930;
   }

   /**
    * Any instance of this class counts as equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhoneFieldMandatoryError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new PhoneFieldMandatoryError(6075, 2131952851);
   }
}
