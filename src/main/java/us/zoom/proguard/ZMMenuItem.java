/*
 * Menu entry built on ActionMenuItem's action and label that adds icon visibility, an icon
 * resource, the icon's content description and a text colour. The constructors chain to the
 * (action, label) one, and those taking an icon also set its visibility; the colour variant always
 * shows the icon. toString gives the label, so the entry reads as its text wherever a string is
 * needed.
 */
package us.zoom.proguard;

/**
 * An entry of a popup menu: its words and action (an ActionMenuItem), and how it shows: text colour,
 * an icon with its spoken description (-1 or 0 for no icon).
 */
public class ZMMenuItem extends ActionMenuItem {
    /** The icon of a "reset to default" entry. */
    public static final int ICON_REFRESH = android.R.drawable.ic_popup_sync;

    private boolean isShowIcon;
    /**
     * Starts at -1, so the no-argument and two-argument constructors leave the entry without an
     * icon.
     */
    private int iconRes = -1;
    private String iconContentDescription;
    private int textColor;

    public ZMMenuItem() {
        // An entry with action 0 and a null label.
        this(0, null);
    }

    public ZMMenuItem(int action, String label) {
        super(action, label);
    }

    public ZMMenuItem(int action, String label, int textColor, int iconRes) {
        this(action, label);
        this.textColor = textColor;
        // Passing a colour also turns the icon on, whatever iconRes is.
        this.iconRes = iconRes;
        this.isShowIcon = true;
    }

    public ZMMenuItem(int action, String label, boolean isShowIcon, int iconRes) {
        this(action, label);
        this.isShowIcon = isShowIcon;
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAction() {
        return action;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconContentDescription() {
        return iconContentDescription;
    }

    public void setIconContentDescription(String iconContentDescription) {
        this.iconContentDescription = iconContentDescription;
    }

    /** The text colour (an ARGB value), 0 for the default. */
    public int getTextColor() {
        return textColor;
    }

    @Override
    public String toString() {
        // Null when the label is null.
        return label;
    }
}
