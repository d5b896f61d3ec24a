// Stand-in for Compose UI's NodeCoordinator (an AAR): j0 is the z-index the coordinator draws at.
package androidx.compose.ui.node;

public class NodeCoordinator {
    public float j0;

    public NodeCoordinator(float zIndex) {
        this.j0 = zIndex;
    }
}
