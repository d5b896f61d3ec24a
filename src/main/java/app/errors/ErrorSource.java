/*
 * Lists the five sources an error can come from. The entries list is built once at class load, so
 * getEntries returns the same EnumEntries object every time.
 */
package app.errors;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorSource {
   Conversations,
   Messages,
   Trigger,
   KnowledgeBase,
   General;

   private static final EnumEntries entries;

   private static final ErrorSource[] $values() {
      return new ErrorSource[]{Conversations, Messages, Trigger, KnowledgeBase, General};
   }

   @NotNull
   public static EnumEntries getEntries() {
      return entries;
   }

   static {
      ErrorSource[] values = $values();
      entries = EnumEntriesKt.enumEntries(values);
   }
}
