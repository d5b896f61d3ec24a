package app.chat.list;

import app.enums.EnumEntryList;
import app.util.EnumUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Kinds of row in a resource list. Switch maps depend on the ordinals, so keep the order.
 */
public enum ResourceItemType {
    ResourceHeaderItem,
    Resource,
    ResourceCategory,
    ResourceDepartment;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumUtils.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
