// Stand-in for kotlin.collections.Y_2, an obfuscated class of the Kotlin standard library as
// bundled: a read-only list that its subclasses give the elements of.
package kotlin.collections;

public abstract class Y_2<E> extends java.util.AbstractList<E> {
}
