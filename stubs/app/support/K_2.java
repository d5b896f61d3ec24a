// Stand-in for app.support.K_2, an obfuscated class of a bundled string splitter (Guava's
// Splitter, relocated): holds the strategy that finds the separators; split hands it the sequence.
package app.support;

import java.util.Iterator;

public final class K_2 {
    public final J_2 strategy;

    public K_2(J_2 strategy) {
        this.strategy = strategy;
    }

    public Iterator<?> split(CharSequence sequence) {
        return strategy.b(this, sequence);
    }
}
