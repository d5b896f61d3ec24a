// Stand-in for U.C_2, an obfuscated class of a library's internals (not published under this name):
// a value that stands for its implementation (itself when it has none).
package U;

public class C_2 implements O.v_2 {
    public final O.v_2 implementation;

    public C_2(O.v_2 implementation) {
        this.implementation = implementation == null ? this : implementation;
    }
}
