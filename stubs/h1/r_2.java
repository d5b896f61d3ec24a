// Stand-in for h1.r_2, the obfuscated ComposerImpl of Compose runtime. A plain slot list and node
// tree: S is whether it is inserting (first composition), T the source of the composite key hash,
// P() the next remembered value, m0 its update, f(..) whether a value differs from the remembered
// one, l() the composition locals, f0()/k(..)/p0()/p(..) open, create, reuse and close a node.
package h1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class r_2 implements androidx.compose.runtime.Composer {
    public boolean S = true;

    public final Object T = new Object();

    private final List<Object> slots = new ArrayList<>();
    private int cursor;
    private final Map<Object, Object> locals = new HashMap<>();

    /** The nodes emitted at the top level, in order. */
    public final List<Object> roots = new ArrayList<>();
    private final ArrayList<Object> nodeStack = new ArrayList<>();
    private int reuseIndex;

    /** Starts a recomposition over the slots and nodes of the last one. */
    public void recompose() {
        S = false;
        cursor = 0;
        reuseIndex = 0;
    }

    public Object P() {
        if (S || cursor >= slots.size()) {
            return m_2.a;
        }
        return slots.get(cursor++);
    }

    public void m0(Object value) {
        if (S || cursor == 0) {
            slots.add(value);
            cursor = slots.size();
        } else {
            slots.set(cursor - 1, value);
        }
    }

    public boolean f(Object value) {
        Object previous = P();
        if (previous == value || (previous != null && previous.equals(value))) {
            return false;
        }
        m0(value);
        return true;
    }

    public boolean f(int value) {
        return f((Object) value);
    }

    public Object l() {
        return locals;
    }

    public void f0() {
    }

    public void k(Function0<?> factory) {
        Object node = factory.invoke();
        roots.add(node);
        nodeStack.add(node);
    }

    public void p0() {
        nodeStack.add(roots.get(reuseIndex++));
    }

    public void p(boolean isNode) {
        if (isNode) {
            nodeStack.remove(nodeStack.size() - 1);
        }
    }

    /** Applies setter to the node being built, with value. */
    @SuppressWarnings("unchecked")
    public void apply(Object value, Function2<?, ?, ?> setter) {
        ((Function2<Object, Object, Object>) setter).invoke(nodeStack.get(nodeStack.size() - 1), value);
    }
}
