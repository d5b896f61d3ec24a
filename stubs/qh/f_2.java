// Stand-in for qh.f_2, an obfuscated class of Ktor's client logging (not published under this
// name): a body read again from the copy made of the original's bytes.
package qh;

import io.ktor.utils.io.m_2;

public final class f_2 extends Bh.d_2 {
    public final Bh.e_2 original;
    private final m_2 copy;

    public f_2(Bh.e_2 original, m_2 copy) {
        this.original = original;
        this.copy = copy;
    }

    @Override
    public m_2 e() {
        return copy;
    }
}
