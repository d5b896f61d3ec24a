/*
 * Two shared int tables, of four and three values, kept as static arrays.
 */
package app.core2;

public abstract class ResourceIds {

    public static final int[] themeStyleIds = {2130968627, 2130968628, 2130968629, 2130968630};

    public static final int[] colorResIds = {2130970871, 2130970875, 2130970876};
}
