// Stand-in for hj.l_2, an obfuscated interface of kotlin-reflect: a visitor of an annotation's
// arguments, told each by name (a) and at the end (b).
package hj;

public interface l_2 {
    void a(String name, Object value);

    void b();
}
