/*
 * Four kinds of row in a resource list. getEntries returns them in declaration order as a Kotlin
 * EnumEntries list built once from values().
 */
package app.chat.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResourceItemType {
    ResourceHeaderItem,
    Resource,
    ResourceCategory,
    ResourceDepartment;

    private static final EnumEntries<ResourceItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ResourceItemType> getEntries() {
        return $ENTRIES;
    }
}
