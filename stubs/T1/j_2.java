// Stand-in for T1.j_2, the obfuscated ComposeUiNode companion of Compose UI: b makes a node, and
// g, f, j and d set its measure policy, composition locals, composite key hash and modifier.
package T1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class j_2 {
    private j_2() {
    }

    /** A layout node as the setters leave it. */
    public static final class Node {
        public Object measurePolicy;
        public Object locals;
        public int compositeKeyHash;
        public Object modifier;
    }

    public static final Function0<Node> b = Node::new;

    public static final Function2<Node, Object, Unit> g = (node, value) -> {
        node.measurePolicy = value;
        return Unit.INSTANCE;
    };

    public static final Function2<Node, Object, Unit> f = (node, value) -> {
        node.locals = value;
        return Unit.INSTANCE;
    };

    public static final Function2<Node, Integer, Unit> j = (node, value) -> {
        node.compositeKeyHash = value;
        return Unit.INSTANCE;
    };

    public static final Function2<Node, Object, Unit> d = (node, value) -> {
        node.modifier = value;
        return Unit.INSTANCE;
    };
}
