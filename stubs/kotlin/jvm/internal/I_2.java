// Stand-in for an obfuscated class of the Kotlin runtime (not published under this name): a
// mutable int slot shared between a function and the lambdas it creates.
package kotlin.jvm.internal;

public final class I_2 {
    public int element;

    public I_2(int element) {
        this.element = element;
    }
}
