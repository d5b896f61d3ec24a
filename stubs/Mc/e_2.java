// Stand-in for Mc.e_2, an obfuscated class of Airship's permissions: the result of asking for a
// permission, a its status.
package Mc;

public final class e_2 {
    public final f_2 a;

    public e_2(f_2 status) {
        this.a = status;
    }
}
