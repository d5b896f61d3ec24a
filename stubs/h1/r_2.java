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

    public final long T = System.identityHashCode(this);

    /**
     * One flat list read in call order, where the c0, b0 and d0 keys place nothing, so a
     * recomposition that skips or adds a remember call reads another call's value; Compose's slot
     * table matches slots by group instead.
     */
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
    /** The restart scope of a group: d is the block that composes it again. */
    public static final class Scope {
        public final int key;
        public Object d;

        Scope(int key) {
            this.key = key;
        }
    }

    private final ArrayList<Scope> scopes = new ArrayList<>();
    private final ArrayList<Integer> groups = new ArrayList<>();

    /** Opens a replaceable group under key (c0). */
    public void c0(int key) {
        groups.add(key);
    }

    /** Opens a replaceable group under key (b0). */
    public void b0(int key) {
        groups.add(key);
    }

    /** Opens a restart group under key (d0). */
    public void d0(int key) {
        scopes.add(new Scope(key));
    }

    /** Closes the innermost restart group and gives its scope (t). */
    public Scope t() {
        return scopes.isEmpty() ? null : scopes.remove(scopes.size() - 1);
    }

    /** The value of a composition local (j): the one provided here, else the local's own. */
    public Object j(Object local) {
        if (locals.containsKey(local)) {
            return locals.get(local);
        }
        if (local instanceof androidx.compose.runtime.CompositionLocal) {
            return ((androidx.compose.runtime.CompositionLocal<?>) local).getCurrent();
        }
        return null;
    }

    /** Provides value for local (what j reads). */
    public void provide(Object local, Object value) {
        locals.put(local, value);
    }

    /** Whether the Boolean differs from the remembered one (g). */
    public boolean g(boolean value) {
        return f((Object) value);
    }

    /** Whether value is another instance than the remembered one (h). */
    public boolean h(Object value) {
        Object previous = P();
        if (previous == value) {
            return false;
        }
        m0(value);
        return true;
    }

    /** Whether a composable runs (S): forced by bit 0, an argument changed, or inserting. */
    public boolean S(int force, boolean changed) {
        return changed || (force & 1) != 0 || S;
    }

    /** Whether the group may be skipped: not inserting (D). */
    public boolean D() {
        return !S;
    }

    private boolean inDefaults;

    /** Starts reading the default arguments (X). */
    public void X() {
        inDefaults = true;
    }

    /** Whether the defaults must be worked out again (A): only on the first composition. */
    public boolean A() {
        return S;
    }

    /** Ends reading the default arguments (q). */
    public void q() {
        inDefaults = false;
    }

    /** Skips the rest of the group (V): its remembered values stay. */
    public void V() {
        // The cursor stays where it is, so the next P() reads the skipped group's slots, unlike
        // Compose's skipToGroupEnd, which moves past them.
        if (!groups.isEmpty()) {
            groups.remove(groups.size() - 1);
        }
    }
}
