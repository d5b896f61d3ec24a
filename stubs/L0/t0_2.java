// Stand-in for L0.t0_2, an obfuscated class of Compose foundation (an AAR): a is the default strategy
// of prefetching a lazy list's next items.
package L0;

public final class t0_2 {
    public static final t0_2 a = new t0_2(2);

    public final int nestedPrefetchItemCount;

    public t0_2(int nestedPrefetchItemCount) {
        this.nestedPrefetchItemCount = nestedPrefetchItemCount;
    }
}
