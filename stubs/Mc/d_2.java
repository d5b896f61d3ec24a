// Stand-in for Mc.d_2, an obfuscated class of Airship's permissions: what to do when a permission was
// denied before (a: 0 nothing, 1 open the system settings).
package Mc;

public final class d_2 {
    public final int a;

    public d_2(int kind) {
        this.a = kind;
    }
}
