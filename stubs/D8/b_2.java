// Stand-in for D8.b_2, an obfuscated runnable of the Media3 player. Kind 25: hands a frame
// processing error to the player (N3.c0).
package D8;

public final class b_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public b_2(int kind, Object target, Object argument) {
        if (kind != 25) {
            throw new IllegalArgumentException("kind " + kind + " is not served by this stand-in");
        }
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((N3.c0) target).a((G3.y0_2) argument);
    }
}
