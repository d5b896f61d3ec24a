/*
 * A menu item that adds a selected mark and a screen-reader phrase to the base label and action.
 */
package us.zoom.proguard;

/** An entry of a sort menu: its words, the sort it stands for (action), whether it is the sort in use, and what a screen reader says of that. */
public class SortOption extends ZMSimpleMenuItem {
    private final boolean selected;
    private final String selectedDescription;

    public SortOption(String label, int action, boolean selected, String selectedDescription) {
        super(label, action);
        this.selected = selected;
        this.selectedDescription = selectedDescription;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSelectedDescription() {
        return selectedDescription;
    }

    @Override
    public String toString() {
        // A selected entry's text gets a space and a mark character appended, while the stored
        // label stays as it is.
        return selected ? getLabel() + " \u2713" : getLabel();
    }
}
