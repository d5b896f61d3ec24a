// Stand-in for app.ui.q_2, an obfuscated Compose UI modifier node (no published name): the node
// of a zIndex modifier; S is the z-index its content is placed with.
package app.ui;

public final class q_2 {
    public float S;

    public q_2(float zIndex) {
        this.S = zIndex;
    }
}
