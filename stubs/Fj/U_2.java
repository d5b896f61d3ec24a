// Stand-in for Fj.U_2, an obfuscated class of kotlin-reflect: a type projection; a its variance, b
// its type, c whether it is the star projection.
package Fj;

public abstract class U_2 {
    public abstract g0_2 a();

    public abstract A_2 b();

    public abstract boolean c();
}
