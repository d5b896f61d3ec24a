/*
 * Lets a group read and set a checkable view's checked state, matching views by id.
 */
package app.imaging;

/**
 * A view that can be checked, such as a chip, known to its group by its view id.
 */
public interface CheckableView {
    int getId();

    boolean isChecked();

    void setChecked(boolean checked);
}
