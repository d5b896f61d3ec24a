/*
 * A plain holder pairing an action code with its label; both fields are public and can be changed
 * after creation.
 */
package us.zoom.proguard;

/** An entry of a chat menu: the action it runs and the text it shows. */
public class ActionMenuItem {
    /** The action's code; menus list their entries by it. */
    public int action;
    public String label;

    public ActionMenuItem(int action, String label) {
        this.action = action;
        this.label = label;
    }
}
