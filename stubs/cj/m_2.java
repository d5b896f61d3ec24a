// Stand-in for cj.m_2, an obfuscated lambda class of kotlin-reflect: one class for several
// computations of a members scope picked by kind; kind 2 gives the names of its enum entries.
package cj;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class m_2 implements Function0<Set<oj.f_2>> {
    public final n_2 scope;
    public final int kind;

    public m_2(n_2 scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Set<oj.f_2> invoke() {
        if (kind != 2) {
            throw new IllegalStateException("No computation of kind " + kind);
        }
        return new LinkedHashSet<>(scope.t.invoke().keySet());
    }
}
