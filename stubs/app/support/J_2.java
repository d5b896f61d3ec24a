// Stand-in for app.support.J_2, an obfuscated interface of a bundled string splitter (Guava's
// Splitter, relocated): the strategy that cuts a sequence into parts for a splitter.
package app.support;

import java.util.Iterator;

public interface J_2 {
    Iterator<?> b(K_2 splitter, CharSequence sequence);
}
