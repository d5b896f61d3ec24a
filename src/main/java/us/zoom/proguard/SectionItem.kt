/*
 * Describes how a list item sorts, groups and compares, with defaults an implementer overrides
 * only where needed.
 */
package us.zoom.proguard

import us.zoom.uicommon.widget.recyclerview.SortMode

/**
 * An item of a quick-search list: where it sorts (sortKey), the section it goes in (sectionName;
 * for data items sorted by key, its first letter picks the section, "#" when it is no letter), how its
 * section is placed among the others (sectionSortMode) and how it is placed in its section
 * (sortMode).
 */
interface SectionItem {
    val sortKey: String?
    val sectionName: String?

    val sectionSortMode: SortMode
        get() = SortMode.SORT_DEFAULT

    val sortMode: SortMode
        get() = SortMode.SORT_DEFAULT

    /** The row's stable id. */
    fun itemId(): Long

    /** Whether the section that starts with this item shows a title row. */
    fun showSectionHeader(): Boolean = true

    /**
     * Identity rests on the stable id alone, and null never matches.
     */
    fun areItemsTheSame(other: SectionItem?): Boolean = other != null && itemId() == other.itemId()

    /**
     * Uses equals, so an implementation without its own equals compares by reference.
     */
    fun areContentsTheSame(other: SectionItem?): Boolean = this == other
}
