/*
 * Holds two fixed integer arrays, one of three values and one of two, set once in the static
 * initializer.
 */
package resources;

public abstract class AttrIds {
    public static final int[] cameraAttrs;
    public static final int[] cameraStyleAttrs;

    static {
        cameraAttrs = new int[]{2130968773, 2130968774, 2130968775};
        cameraStyleAttrs = new int[]{2130970786, 2130970787};
    }
}
