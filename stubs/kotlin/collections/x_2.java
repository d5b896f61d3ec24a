// Stand-in for kotlin.collections.x_2, a shrunk name of the Kotlin standard library's array helpers
// as an app ships them: p fills an int array with one value.
package kotlin.collections;

public final class x_2 {
    private x_2() {
    }

    public static void p(int value, int[] array) {
        java.util.Arrays.fill(array, value);
    }
}
