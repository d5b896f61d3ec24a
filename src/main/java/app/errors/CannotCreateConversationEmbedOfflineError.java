/*
 * Shared error value with code 1421 and messageResId 2131953291; its toString name,
 * CannotCreateNewConversationAsEmbedIsOffline, differs from the class name.
 */
package app.errors;

public final class CannotCreateConversationEmbedOfflineError extends ErrorCode {
   public static final CannotCreateConversationEmbedOfflineError INSTANCE;

   public CannotCreateConversationEmbedOfflineError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "CannotCreateNewConversationAsEmbedIsOffline";
   }

   public int hashCode() {
      return 922109289;
   }

   /**
    * True for every instance of this class, whatever code or messageResId it holds.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CannotCreateConversationEmbedOfflineError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new CannotCreateConversationEmbedOfflineError(1421, 2131953291);
   }
}
