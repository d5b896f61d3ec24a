/*
 * Two placement rules as plain constants; the enum holds no logic.
 */
package us.zoom.uicommon.widget.recyclerview

/** How an item or section is placed: in sort-key order (SORT_DEFAULT), or where it is added (SORT_NONE). */
enum class SortMode {
    SORT_NONE,
    SORT_DEFAULT
}
