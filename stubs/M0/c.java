// Stand-in for M0.c, the obfuscated name of Compose Foundation's pager state: the page shown
// (currentPage) and the page a scroll is heading for (targetPage); scrollToPage moves to a page at once.
package M0;

public class c {
    private int currentPage;
    private int targetPage;

    public c() {
    }

    public c(int initialPage) {
        this.currentPage = initialPage;
        this.targetPage = initialPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTargetPage() {
        return targetPage;
    }

    /** Starts a scroll towards page: the current page stays until scrollToPage settles it. */
    public void animateTowards(int page) {
        this.targetPage = page;
    }

    public void scrollToPage(int page) {
        this.currentPage = page;
        this.targetPage = page;
    }
}
