/*
 * Extends ActionMenuItem with the app's JID in a public field that can change, so a chosen entry
 * tells which app it belongs to.
 */
package us.zoom.proguard;

/** A menu entry that a chat app (robot) gives: its action, its text and the app's JID. */
public class MenuItemModel extends ActionMenuItem {
    public String robotJid;

    public MenuItemModel(int action, String label, String robotJid) {
        super(action, label);
        this.robotJid = robotJid;
    }
}
