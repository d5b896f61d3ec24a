// Stand-in for Compose UI's NodeChain (an AAR): the modifier chain of a layout node; p is its outer
// coordinator, head and tail the chain's ends. Under its other shrunk name a node's layout delegate
// reads through the same field; lookaheadPassDelegate is that delegate's lookahead pass.
package androidx.compose.ui.node;

import app.ui.node.LookaheadPassDelegate;
import app.ui.node.TailModifierNode;
import modifier.ModifierNode;

public final class NodeChain {
    public final NodeCoordinator p;
    public final TailModifierNode tail = new TailModifierNode();
    public ModifierNode head = tail;
    public LookaheadPassDelegate lookaheadPassDelegate;

    public NodeChain(NodeCoordinator outer) {
        this.p = outer;
    }
}
