/*
 * Names the five resource events. ResourceEventDispatcher switches on their ordinals, so
 * reordering these constants changes which listener method runs.
 */
package app.chat.sync2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResourceEvent {
  Opened,
  Closed,
  Liked,
  Disliked,
  ErrorOccurred;

  private static final EnumEntries<ResourceEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<ResourceEvent> getEntries() {
    return $ENTRIES;
  }
}
