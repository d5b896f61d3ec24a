// Stand-in for Compose UI's NodeChain (an AAR): the modifier chain of a layout node; p is its outer
// coordinator.
package androidx.compose.ui.node;

public final class NodeChain {
    public final NodeCoordinator p;

    public NodeChain(NodeCoordinator outer) {
        this.p = outer;
    }
}
