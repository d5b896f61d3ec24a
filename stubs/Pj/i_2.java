// Stand-in for Pj.i_2, an obfuscated class of Kotlin reflection's internals: a small set that keeps
// the order its elements were added in.
package Pj;

import java.util.LinkedHashSet;

public final class i_2<E> extends LinkedHashSet<E> {
}
