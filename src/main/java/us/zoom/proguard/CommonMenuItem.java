/*
 * A plain menu entry that passes its action code and label straight to BaseMenuItem.
 */
package us.zoom.proguard;

/** An entry of a menu that is about no message in particular. */
public class CommonMenuItem extends BaseMenuItem {
    public CommonMenuItem(int action, String label) {
        super(action, label);
    }
}
