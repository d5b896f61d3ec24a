// Stand-in for Compose UI's LayoutNode (an AAR; j0, i0, p, v and z are obfuscated names): a node's chain
// (j0) reaches its outer coordinator (p), whose j0 is the z-index it is drawn at; v is its place order;
// i0 is its modifier node chain; z gives its children.
package androidx.compose.ui.node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import vectors.MutableVector;

public final class LayoutNode {
    public final NodeChain j0;
    public final NodeChain i0;
    private final int placeOrder;
    private final List<LayoutNode> children = new ArrayList<>();

    public LayoutNode(float zIndex, int placeOrder) {
        this.j0 = new NodeChain(new NodeCoordinator(zIndex));
        this.i0 = j0;
        this.placeOrder = placeOrder;
    }

    public int v() {
        return placeOrder;
    }

    public void addChild(LayoutNode child) {
        children.add(child);
    }

    @SuppressWarnings("unchecked")
    public MutableVector<LayoutNode> z() {
        MutableVector<LayoutNode> vector = new MutableVector<>((LayoutNode[]) new LayoutNode[Math.max(16, children.size())]);
        for (LayoutNode child : children) {
            vector.add(child);
        }
        return vector;
    }

    public List<LayoutNode> getChildren$ui_release() {
        return Collections.unmodifiableList(children);
    }

    public NodeCoordinator getOuterCoordinator$ui_release() {
        return j0.p;
    }
}
