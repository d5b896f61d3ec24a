// Stand-in for an obfuscated class of the Kotlin runtime (not published under this name): a
// mutable true/false slot shared between a function and the lambdas it creates.
package kotlin.jvm.internal;

public final class G_2 {
    public boolean p;

    public G_2() {
    }

    /** A slot starting true for a non-zero value. */
    public G_2(int initial) {
        this.p = initial != 0;
    }
}
