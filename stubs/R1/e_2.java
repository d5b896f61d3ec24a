// Stand-in for R1.e_2, the obfuscated scope of Compose's beyond-bounds layout: while a search runs
// past a lazy list's visible items, a tells whether more content lies beyond them.
package R1;

public final class e_2 {
    private final boolean hasMoreContent;

    public e_2(boolean hasMoreContent) {
        this.hasMoreContent = hasMoreContent;
    }

    public boolean a() {
        return hasMoreContent;
    }
}
