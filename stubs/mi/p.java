// Stand-in for mi.p, the obfuscated name of the Kotlin runtime's NoWhenBranchMatchedException:
// thrown when a `when` over an enum meets a value none of its branches lists.
package mi;

public class p extends RuntimeException {
    /** The argument is not read. */
    public p(int unused) {
        // The message is fixed, where the runtime's no-argument exception has none.
        super("no when branch matched");
    }
}
