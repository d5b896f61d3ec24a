/*
 * Shared error value for code 6130 and messageResId 2131952843, printed as
 * AccessDeniedToInitiateChat; toString, hashCode and equals all ignore the stored numbers.
 */
package app.errors;

public final class AccessDeniedToInitiateChatError extends ErrorCode {
   public static final AccessDeniedToInitiateChatError INSTANCE;

   public AccessDeniedToInitiateChatError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "AccessDeniedToInitiateChat";
   }

   public int hashCode() {
      return -1917527624;
   }

   /**
    * Any instance of this class equals any other.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AccessDeniedToInitiateChatError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      // INSTANCE is built once, when the class loads.
      INSTANCE = new AccessDeniedToInitiateChatError(6130, 2131952843);
   }
}
