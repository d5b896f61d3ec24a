/*
 * Extends ReorderItem, whose constructor receives the current index and the hidden flag;
 * everything else here is final and set once. Only name, iconRes, defaultIndex and fixed have
 * getters in this class. CustomOrderAdapter reads name, iconRes and isFixed to draw rows and to
 * refuse moves. defaultIndex is held apart from the mutable index, so the default order survives
 * the user's reordering.
 */
package us.zoom.proguard;

/**
 * A row of the customize-order page: the option's name and icon, an optional subtitle, icon
 * drawable, icon tint, content description and tag, the place it has by default, the place the
 * user gave it, whether it is hidden and whether it is fixed (may not be moved or hidden).
 */
public class CustomOrderItem<T> extends ReorderItem<T> {

    private final String name;
    private final int iconRes;
    private final String subtitle;
    private final android.graphics.drawable.Drawable icon;
    private final Integer iconTint;
    private final String contentDescription;
    private final Object tag;
    private final int defaultIndex;
    private final boolean fixed;

    public CustomOrderItem(String name, int iconRes, String subtitle, android.graphics.drawable.Drawable icon,
                           Integer iconTint, String contentDescription, Object tag, int defaultIndex, int index,
                           boolean hidden, boolean fixed) {
        super(index, hidden);
        this.name = name;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.icon = icon;
        this.iconTint = iconTint;
        this.contentDescription = contentDescription;
        this.tag = tag;
        this.defaultIndex = defaultIndex;
        this.fixed = fixed;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public boolean isFixed() {
        return fixed;
    }
}
