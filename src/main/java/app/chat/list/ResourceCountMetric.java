/*
 * Single-constant enum, ViewsCount, whose getEntries returns a Kotlin EnumEntries list built once
 * when the class loads.
 */
package app.chat.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResourceCountMetric {
    ViewsCount;

    private static final EnumEntries<ResourceCountMetric> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ResourceCountMetric> getEntries() {
        return $ENTRIES;
    }
}
