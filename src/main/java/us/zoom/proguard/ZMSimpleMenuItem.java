/*
 * An immutable pair of a label and an int action code.
 */
package us.zoom.proguard;

/** A menu's entry: the words it shows and the action code it stands for. */
public class ZMSimpleMenuItem {
    private final String label;
    private final int action;

    public ZMSimpleMenuItem(String label, int action) {
        this.label = label;
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public int getAction() {
        return action;
    }

    /**
     * Adapters that draw String.valueOf(item), such as ZMMenuAdapter, therefore show the label as
     * the row's text.
     */
    @Override
    public String toString() {
        return label;
    }
}
