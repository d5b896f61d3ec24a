// Stand-in for app.ui.V, an obfuscated Compose UI modifier node (no published name): the node of a
// graphics-layer modifier; g0 is the z-index its content is placed with.
package app.ui;

public final class V {
    public float g0;

    public V(float zIndex) {
        this.g0 = zIndex;
    }
}
