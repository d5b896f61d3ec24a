// Stand-in for Compose UI's LayoutNode (an AAR; j0, p and v are obfuscated names): a node's chain
// (j0) reaches its outer coordinator (p), whose j0 is the z-index it is drawn at; v is its place order.
package androidx.compose.ui.node;

public final class LayoutNode {
    public final NodeChain j0;
    private final int placeOrder;

    public LayoutNode(float zIndex, int placeOrder) {
        this.j0 = new NodeChain(new NodeCoordinator(zIndex));
        this.placeOrder = placeOrder;
    }

    public int v() {
        return placeOrder;
    }
}
