package app.chat.list;

import app.enums.EnumEntryList;
import app.util.EnumUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Metrics that can be counted for a resource. Only views are tracked.
 */
public enum ResourceCountMetric {
    ViewsCount;

    private static final EnumEntryList $ENTRIES = EnumUtils.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
