// Stand-in for Mi.m_2, an obfuscated class of kotlin-reflect: the names of built-in annotations; t is
// Target's.
package Mi;

public final class m_2 {
    public static final oj.c_2 t = new oj.c_2("kotlin.annotation.Target");

    private m_2() {
    }
}
