// Stand-in for D0.w_2, an obfuscated Compose Foundation file of functions: b drags a scope to an
// offset.
package D0;

public final class w_2 {
    private w_2() {
    }

    public static void b(u_2 scope, float offset) {
        scope.dragTo(offset);
    }
}
