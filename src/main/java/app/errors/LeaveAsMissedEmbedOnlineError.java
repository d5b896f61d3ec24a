/*
 * Shared error value for code 1420 and messageResId 2131953290; toString gives
 * LeaveAsMissedConversationEmbedOnline.
 */
package app.errors;

public final class LeaveAsMissedEmbedOnlineError extends ErrorCode {
   public static final LeaveAsMissedEmbedOnlineError INSTANCE;

   public LeaveAsMissedEmbedOnlineError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "LeaveAsMissedConversationEmbedOnline";
   }

   public int hashCode() {
      return 1156866546;
   }

   /**
    * Ignores the stored numbers and tests the class alone.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LeaveAsMissedEmbedOnlineError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new LeaveAsMissedEmbedOnlineError(1420, 2131953290);
   }
}
