// Stand-in for O.y_2, an obfuscated class R8 writes: c gives the ordinal of an enum it stored as a
// 1-based int (0 stands for null, which has none).
package O;

public final class y_2 {
    private y_2() {
    }

    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
