// Stand-in for an obfuscated class of an outside SDK (not published under this name): the style
// of a step component; made with no arguments, it is the default style.
package Z6;

public final class m_2 {
    public m_2() {
    }
}
