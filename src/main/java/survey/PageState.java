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
        return index < count - 1;
    }
}
