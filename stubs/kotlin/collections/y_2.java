// Stand-in for kotlin.collections.y_2, a shrunk name of the Kotlin standard library's array helpers
// as an app ships them: O is indexOf, the first index of an element (by equals) or -1.
package kotlin.collections;

public final class y_2 {
    private y_2() {
    }

    public static int O(Object element, Object[] array) {
        for (int i = 0; i < array.length; i++) {
            if (element == null ? array[i] == null : element.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
