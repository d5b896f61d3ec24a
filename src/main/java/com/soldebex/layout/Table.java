package com.soldebex.layout;

/*
 * Represents a matrix of cells(TableCell objects) organized into rows(TableRow objects).Table objects are supported so that they can
 * wrap around(and break across) page boundaries.
 */
public class Table extends ContentNode
{
    public Table(long impl)
    {
        super(impl);
    }

    /// <summary>
    /// Appends a new TableRow to the Table.
    /// </summary>
    public TableRow addTableRow()
    {
        return new TableRow(AddTableRow(mImpl));
    }

    /// <summary>
    /// Gets the default table cell border thickness.
    /// </summary>
    public double getBorderThickness()
    {
        return GetBorderThickness(mImpl);
    }

    /// <summary>
    /// Gets the default row height.
    /// </summary>
    public double getDefaultRowHeight()
    {
        return GetDefaultRowHeight(mImpl);
    }

    /// <summary>
    /// Gets the number of rectangles the Table has side by side.
    /// </summary>
    public int getNumColumns()
    {
        return GetNumColumns(mImpl);
    }

    /// <summary>
    /// Gets the number of TableRow objects this Table object contains.
    /// </summary>
    public int getNumRows()
    {
        return GetNumRows(mImpl);
    }

    /// <summary>
    /// Gets a cell of the Table object at a specific location within the table.
    /// </summary>
    public TableCell getTableCell(int row, int column)
    {
        // Wraps the native cell for the given row and column without range checking; the indices
        // are passed on as given.
        return new TableCell(GetTableCell(mImpl, row, column));
    }

    /// <summary>
    /// This Table object's border drawing information.
    /// </summary>
    public void setBorder(double thickness, int dashSize, int spaceSize, int phase)
    {
        // The dash size, space size and phase are checked against 0 to 255 under color argument
        // names, so a value out of that range throws IllegalArgumentException naming red, green or
        // blue.
        ColorValidator.checkRgbRange(dashSize, spaceSize, phase);
        SetBorder(mImpl, thickness, dashSize, spaceSize, phase);
    }

    public void setDefaultColumnWidth(double width)
    {
        SetDefaultColumnWidth(mImpl, width);
    }

    /// <summary>
    /// Sets the default row height.
    /// </summary>
    public void setDefaultRowHeight(double height)
    {
        SetDefaultRowHeight(mImpl, height);
    }

    public static native long AddTableRow(long impl);

    public static native double GetBorderThickness(long impl);

    public static native double GetDefaultRowHeight(long impl);

    public static native int GetNumColumns(long impl);

    public static native int GetNumRows(long impl);

    public static native long GetTableCell(long impl, int row, int column);

    public static native void SetBorder(long impl, double thickness, int dashSize, int spaceSize, int phase);

    public static native void SetDefaultColumnWidth(long impl, double width);

    public static native void SetDefaultRowHeight(long impl, double height);
}
