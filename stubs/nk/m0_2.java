// Stand-in for nk.m0_2, an obfuscated class of kotlinx.serialization's internals: a descriptor
// that wraps another (a), such as the nullable form of it.
package nk;

public final class m0_2 implements lk.g_2 {
    public final lk.g_2 a;

    public m0_2(lk.g_2 original) {
        this.a = original;
    }
}
