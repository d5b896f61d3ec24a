/*
 * Shared error value for code 1017 and messageResId 2131952852, printed as
 * ResourceLimitReachedForCurrentPlan.
 */
package app.errors;

public final class ResourceLimitReachedError extends ErrorCode {
   public static final ResourceLimitReachedError INSTANCE;

   public ResourceLimitReachedError(int code, int messageResId) {
      super(code, messageResId);
   }

   public String toString() {
      return "ResourceLimitReachedForCurrentPlan";
   }

   public int hashCode() {
      return 2099077227;
   }

   /**
    * Only the class is compared.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResourceLimitReachedError)) {
         return false;
      } else {
         return true;
      }
   }

   static {
      INSTANCE = new ResourceLimitReachedError(1017, 2131952852);
   }
}
