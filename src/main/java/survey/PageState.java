/*
 * Pager state with two constructors. The positional one leaves name null and pages empty; the
 * named one derives count from the pages list. index, count and disabled are final, while name and
 * pages stay assignable.
 */
package survey;

/** The state of a pager: the page shown (from 0), how many pages there are, and whether paging is disabled. */
public final class PageState {
    public final int index;
    public final int count;
    public final boolean disabled;

    public PageState(int index, int count, boolean disabled) {
        this.index = index;
        this.count = count;
        this.disabled = disabled;
    }

    /** Whether a page follows the one shown. */
    public boolean hasNext() {
        // A count of 0 makes count - 1 equal -1, so hasNext is false; with 3 pages, index 2 is the
        // last page.
        return index < count - 1;
    }

    /** The pager's name; null when not named. */
    public String name;

    /** The ids of the pager's pages, in order; empty when not known. */
    public java.util.List<String> pages = java.util.Collections.emptyList();

    /** A named pager's state, its pages known by id. */
    public PageState(String name, java.util.List<String> pages, int index, boolean disabled) {
        // count is fixed from pages.size() here, so reassigning pages later leaves count
        // unchanged.
        this(index, pages.size(), disabled);
        this.name = name;
        this.pages = pages;
    }

    /** The id of the page shown, or null when the pages are not known or index is past them. */
    public String currentPage() {
        // Checking both bounds keeps a negative index, an index past the list, or the default
        // empty list from throwing.
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }
}
