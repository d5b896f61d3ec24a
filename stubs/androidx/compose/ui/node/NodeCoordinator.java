// Stand-in for Compose UI's NodeCoordinator (an AAR): j0 is the z-index the coordinator draws at;
// u0 its lookahead delegate (S0 gives it), G its size packed (width high), U0 its tail node.
package androidx.compose.ui.node;

public class NodeCoordinator {
    public float j0;
    public LookaheadDelegate u0;
    public long G;
    private final Tail tail = new Tail();

    public NodeCoordinator(float zIndex) {
        this.j0 = zIndex;
    }

    public LookaheadDelegate S0() {
        return u0;
    }

    public Tail U0() {
        return tail;
    }

    /** The coordinator's last node; isAttached while it is in a composition. */
    public static final class Tail {
        public boolean isAttached;
    }

    /** The coordinator that wraps this one (null at the root). */
    public NodeCoordinator U;

    /** Where the coordinator sits in the one that wraps it: x in the upper, y in the lower 32 bits. */
    public long position;

    /** The layout node this coordinator lays out. */
    public LayoutNode layoutNode;

    /** The layout node this coordinator belongs to, under its shortened name. */
    public LayoutNode S;

    /** The canvas and layer the last draw went to. */
    public graphics.Canvas i0;
    public graphicslayer.GraphicsLayer h0;

    /** Whether the layer has to be drawn again once the node is attached. */
    public boolean l0;
}
