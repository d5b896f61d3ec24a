// Stand-in for T1.H_2, the obfuscated name of Compose UI's ContentDrawScope (an AAR): a draw scope
// over a platform canvas that can also draw the node's own content (a), so a modifier draws before
// or after it.
package T1;

public class H_2 extends C1.d_2 {
    private final Runnable content;

    public H_2(android.graphics.Canvas canvas, float width, float height, float density, Runnable content) {
        super(canvas, width, height, density);
        this.content = content;
    }

    /** Draws the node's content (Compose's drawContent). */
    public void a() {
        content.run();
    }
}
