// Stand-in for C1.b_2, an obfuscated Compose class: a draw scope's context; n gives its canvas.
package C1;

public final class b_2 {
    private final A1.q_2 canvas;

    public b_2(A1.q_2 canvas) {
        this.canvas = canvas;
    }

    public A1.q_2 n() {
        return canvas;
    }
}
