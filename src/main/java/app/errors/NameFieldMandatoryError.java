/*
 * Shared error value for code 6073 and messageResId 2131952849, printed as NameFieldIsMandatory.
 */
package app.errors;

public final class NameFieldMandatoryError extends ErrorCode {
   public static final NameFieldMandatoryError INSTANCE;

   public NameFieldMandatoryError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "NameFieldIsMandatory";
   }

   public int hashCode() {
      return 1259966189;
   }

   /**
    * Equality ignores the stored numbers.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NameFieldMandatoryError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new NameFieldMandatoryError(6073, 2131952849);
   }
}
