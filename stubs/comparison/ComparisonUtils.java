// Stand-in for comparison.ComparisonUtils, the shrunk name of Kotlin's comparison helpers:
// compare is kotlin.comparisons' compareValues (nulls first).
package comparison;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compare(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
