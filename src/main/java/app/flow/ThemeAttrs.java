/*
 * Shared static array of six consecutive int ids, read by position.
 */
package app.flow;

public abstract class ThemeAttrs {
    public static final int[] attributeIds = new int[]{2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776};
}
