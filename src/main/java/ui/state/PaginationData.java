/*
 * Immutable snapshot of pagination holding page count, current page and scroll offset, with value
 * equality, a hash and a readable string form.
 */
package ui.state;

import app.log.ErrorLogger;

import util.StringBuilderUtils;

public final class PaginationData {
    public final int pageCount;
    public final int currentPage;
    public final float scrollOffset;

    public PaginationData(int pageCount, int currentPage, float scrollOffset) {
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.scrollOffset = scrollOffset;

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PaginationData)) {
            return false;
        }
        PaginationData that = (PaginationData) object;
        if (pageCount != that.pageCount) {
            return false;
        }
        if (currentPage != that.currentPage) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which keeps
        // equals in line with Float.hashCode below.
        return Float.compare(scrollOffset, that.scrollOffset) == 0;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(pageCount);
        result = StringBuilderUtils.combine(currentPage, (result * 31), 31);
        int scrollOffset1 = Float.hashCode(scrollOffset);
        return result + scrollOffset1;
    }

    @Override
    public String toString() {
        // Builds text that lists all three fields in declaration order.
        return ErrorLogger.startReport(pageCount, currentPage, "SeldevelPaginationData(pageCount=", ", currentPage=", ", scrollOffset=").append(scrollOffset).append(")").toString();
    }
}
