/*
 * The same pair as a chat menu entry, but with final fields fixed at construction.
 */
package us.zoom.proguard;

/** An entry of a context menu: its action code and its text. */
public class BaseMenuItem {
    public final int action;
    public final String label;

    public BaseMenuItem(int action, String label) {
        this.action = action;
        this.label = label;
    }
}
