package app.errors;

import app.common.CheckableOwnerB;

import enums.EnumEntryList;

import org.jetbrains.annotations.NotNull;

/**
 * Where an error came from. The ordinal order here matches the switch map, so reordering must keep
 * both in step.
 */
public enum ErrorSource {
   Conversations,
   Messages,
   Trigger,
   KnowledgeBase,
   General;

   private static final EnumEntryList entries;

   private static final ErrorSource[] $values() {
      return new ErrorSource[]{Conversations, Messages, Trigger, KnowledgeBase, General};
   }

   @NotNull
   public static EnumEntryList getEntries() {
      return entries;
   }

   static {
      ErrorSource[] values = $values();
      entries = CheckableOwnerB.entriesOf(values);
   }
}
