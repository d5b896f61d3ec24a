// Stand-in for Uk.c, okio's path separators under an obfuscated name: a is "/", b is "\".
package Uk;

import Tk.m_2;

public final class c {
    public static final m_2 a = m_2.of("/");
    public static final m_2 b = m_2.of("\\");

    private c() {
    }
}
