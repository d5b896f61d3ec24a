/*
 * Holds one row of the compose-box shortcut customize list. The constructor sets every field once,
 * except shown, which is the only mutable state and which setShown changes in place. The icon
 * comes in an IconInfo that carries both a resource id and a URL. getDisplayName resolves the
 * label against a Context each time it is read.
 */
package us.zoom.proguard;

import android.content.Context;

/**
 * A shortcut of the chat compose box as the customize list shows it: its type, icon and name,
 * whether it is shown in the box, and whether it is fixed in place.
 */
public class ComposeShortcutItem2 {

    /** A shortcut's icon: a resource, or an image at a URL for app shortcuts. */
    public static class IconInfo {
        public final int iconRes;
        public final String iconUrl;

        public IconInfo(int iconRes, String iconUrl) {
            this.iconRes = iconRes;
            this.iconUrl = iconUrl;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    private final int optType;
    private final IconInfo iconInfo;
    private final String name;
    private final int nameRes;
    private final boolean imageIcon;
    private final boolean fixed;
    private boolean shown;

    public ComposeShortcutItem2(int optType, IconInfo iconInfo, String name, int nameRes, boolean imageIcon, boolean fixed, boolean shown) {
        this.optType = optType;
        this.iconInfo = iconInfo;
        this.name = name;
        this.nameRes = nameRes;
        this.imageIcon = imageIcon;
        this.fixed = fixed;
        this.shown = shown;
    }

    public int getOptType() {
        return optType;
    }

    public IconInfo getIconInfo() {
        return iconInfo;
    }

    /** The name the shortcut was given, or else its name resource's text. */
    public String getDisplayName(Context context) {
        // A null or empty name falls back to the resource. With no name and nameRes 0 the result
        // is an empty string, never null.
        if (name != null && !name.isEmpty()) {
            return name;
        }
        // A nameRes of 0 counts as no resource, so getString is never called with it.
        return nameRes != 0 ? context.getString(nameRes) : "";
    }

    public boolean isImageIcon() {
        return imageIcon;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
