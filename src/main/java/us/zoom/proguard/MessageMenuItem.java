/*
 * A menu entry for a message's context menu; the action and label are handed unchanged to the base
 * menu entry.
 */
package us.zoom.proguard;

/** An entry of a message's context menu. */
public class MessageMenuItem extends BaseMenuItem {
    public MessageMenuItem(int action, String label) {
        super(action, label);
    }
}
