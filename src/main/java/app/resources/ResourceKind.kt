/*
 * RecentlyViewed and RecentlyViewedFromSearch are separate constants, so a switch needs a case for
 * each.
 */
package app.resources

/** The kinds of entry a resource list shows; the list's switch maps give each a case. */
enum class ResourceKind {
    Resource,
    Related,
    Category,
    Department,
    RecentlyViewed,
    RecentlyViewedFromSearch
}
