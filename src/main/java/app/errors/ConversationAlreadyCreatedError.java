/*
 * Shared error value for code 6500, with messageResId -1 and the text form
 * ConversationAlreadyCreated.
 */
package app.errors;

public final class ConversationAlreadyCreatedError extends ErrorCode {
   public static final ConversationAlreadyCreatedError INSTANCE;

   public ConversationAlreadyCreatedError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "ConversationAlreadyCreated";
   }

   public int hashCode() {
      return 745464032;
   }

   /**
    * This is a type test only, so a second instance built through the public constructor still
    * equals INSTANCE.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConversationAlreadyCreatedError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new ConversationAlreadyCreatedError(6500, -1);
   }
}
