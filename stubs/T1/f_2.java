// Stand-in for T1.f_2, the obfuscated file of Compose UI's node functions: x gives the owner a node
// is attached to, whose focusOwner moves the focus among its nodes.
package T1;

public final class f_2 {
    private f_2() {
    }

    public static Owner x(y1.w_2 node) {
        if (node.owner == null) {
            throw new IllegalStateException("This node is not attached to an owner");
        }
        return node.owner;
    }

    /** The window that nodes are attached to. */
    public static final class Owner {
        private final y1.h focusOwner;

        public Owner(y1.h focusOwner) {
            this.focusOwner = focusOwner;
        }

        public y1.h getFocusOwner() {
            return focusOwner;
        }
    }
}
