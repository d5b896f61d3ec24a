/*
 * Shared error value for code 6095 with messageResId -1, printed as ConnectedChatCannotBeMissed.
 */
package app.errors;

public final class ConnectedChatCannotBeMissedError extends ErrorCode {
   public static final ConnectedChatCannotBeMissedError INSTANCE;

   public ConnectedChatCannotBeMissedError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "ConnectedChatCannotBeMissed";
   }

   public int hashCode() {
      return -1419434283;
   }

   /**
    * Equal to any instance of this class; the fixed hashCode keeps hashing consistent with that.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConnectedChatCannotBeMissedError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new ConnectedChatCannotBeMissedError(6095, -1);
   }
}
