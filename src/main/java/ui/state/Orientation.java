/*
 * Two layout directions: items in a row or in a column.
 */
package ui.state;

public enum Orientation {
    ROW,
    COLUMN;
}
