// Stand-in for androidx.fragment's obfuscated back-stack record (a_2): a FragmentTransaction made
// on a manager, whose q() commits it.
package androidx.fragment.app;

public final class a_2 extends FragmentTransaction {
    public a_2(FragmentManager manager) {
        super(manager);
    }

    /** Commits the transaction (commit). */
    public int q() {
        return commit();
    }
}
