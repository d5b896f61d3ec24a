/*
 * Shared error value with code -1, printed as General; its messageResId 2131952854 is the one
 * NoConversationDetailsFoundError also uses.
 */
package app.errors;

public final class GeneralNoticeError extends ErrorCode {
   public static final GeneralNoticeError INSTANCE;

   public GeneralNoticeError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "General";
   }

   public int hashCode() {
      return -23720965;
   }

   /**
    * Equality is by class only.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GeneralNoticeError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new GeneralNoticeError(-1, 2131952854);
   }
}
