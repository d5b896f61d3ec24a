// Stand-in for an obfuscated class of the Kotlin runtime (not published under this name): a
// mutable slot holding one object, shared between a function and the lambdas it creates.
package kotlin.jvm.internal;

public final class K_2 {
    public Object p;

    /** The argument is not read; the slot starts empty. */
    public K_2(int unused) {
    }
}
