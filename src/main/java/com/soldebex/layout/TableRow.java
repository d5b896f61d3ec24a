package com.soldebex.layout;

/*
 * Represents a row in a Table.Table objects can arrange TableRow objects into a number of columns and rows.
 */
public class TableRow extends ContentNode
{
    public TableRow(long impl)
    {
        super(impl);
    }

    /**
     * Appends a new TableCell to the TableRow.
     *
     * @return The added TableCell to the TableRow.
     */
    public TableCell addTableCell()
    {
        // The new cell is appended after the existing ones, so getNumColumns grows by one.
        return new TableCell(AddTableCell(mImpl));
    }

    /**
     * Gets the number of table cells in this TableRow.
     *
     * @return the number of table cells in this TableRow.
     */
    public int getNumColumns()
    {
        return GetNumColumns(mImpl);
    }

    /**
     * Sets the row height.
     */
    public void setRowHeight(double height)
    {
        // Applies to this row only; Table.setDefaultRowHeight sets the default for the table.
        SetRowHeight(mImpl, height);
    }

    public static native long AddTableCell(long impl);

    public static native int GetNumColumns(long impl);

    public static native void SetRowHeight(long impl, double height);
}
