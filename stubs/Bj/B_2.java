// Stand-in for Bj.B_2, an obfuscated lambda class of kotlin-reflect: one class for several
// computations picked by kind; kind 2 gives the annotations of an enum entry (its owner and the
// entry's data, to be read by the annotation loader).
package Bj;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class B_2 implements Function0<List<Object>> {
    public final int kind;
    public final Object owner;
    public final Object data;

    public B_2(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public List<Object> invoke() {
        if (kind != 2) {
            throw new IllegalStateException("No computation of kind " + kind);
        }
        return Arrays.asList(owner, data);
    }
}
