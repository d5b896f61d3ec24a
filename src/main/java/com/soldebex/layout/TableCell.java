package com.soldebex.layout;

import java.util.HashMap;

/*
 * Represents a cell in a Table.Table objects can arrange TableCell objects into a number of columns and rows.
 */
public class TableCell extends ContentNode
{
    /**
     * Represents alignment values for a cell horizontally.
     */
    public enum CellAlignmentHorizontalVals
    {
        /**
         * Left alignment.
         */
        e_alignment_left(1),

        /**
         * Center alignment.
         */
        e_alignment_middle(2),

        /**
         * Right alignment.
         */
        e_alignment_right(3);

        /**
         * Maps each code back to its constant; filled once when the enum class is initialized.
         */
        private static HashMap<Integer, CellAlignmentHorizontalVals> valuesByCode = new HashMap<>();

        // populate the map
        static {
            for (CellAlignmentHorizontalVals v : CellAlignmentHorizontalVals.values()) {
                valuesByCode.put(v.code, v);
            }
        }

        final int code;

        CellAlignmentHorizontalVals(int code)
        {
            this.code = code;
        }

        public static CellAlignmentHorizontalVals fromCode(int code)
        {
            // Returns null for any code without a constant, such as 0.
            return valuesByCode.get(code);
        }
    };

    /**
     * Represents alignment values for a cell vertically.
     */
    public enum CellAlignmentVerticalVals
    {
        /**
         * Top alignment.
         */
        e_alignment_top(1),

        /**
         * Center alignment.
         */
        e_alignment_center(2),

        e_alignment_bottom(3);

        private static HashMap<Integer, CellAlignmentVerticalVals> valuesByCode = new HashMap<>();

        // populate the map
        static {
            for (CellAlignmentVerticalVals v : CellAlignmentVerticalVals.values()) {
                valuesByCode.put(v.code, v);
            }
        }

        final int code;

        CellAlignmentVerticalVals(int code)
        {
            this.code = code;
        }

        public static CellAlignmentVerticalVals fromCode(int code)
        {
            // Returns null for any code without a constant, such as 0.
            return valuesByCode.get(code);
        }
    }

    public TableCell(long impl)
    {
        super(impl);
    }

    /// <summary>
    /// Appends a Paragraph to this TableCell object.
    /// </summary>
    public Paragraph addParagraph(String text)
    {
        Paragraph result = new Paragraph(AddParagraph(mImpl));
        result.addText(text);
        return result;
    }

    /// <summary>
    /// Appends a Paragraph to this TableCell object.
    /// </summary>
    public Paragraph addParagraph()
    {
        return new Paragraph(AddParagraph(mImpl));
    }

    /// <summary>
    /// Appends a Table to this TableCell.
    /// </summary>
    public Table addTable()
    {
        return new Table(AddTable(mImpl));
    }

    /// <summary>
    /// Gets the table cell border thickness.
    /// </summary>
    public double getBorderThickness()
    {
        return GetBorderThickness(mImpl);
    }

    /// <summary>
    /// Gets the cell height.
    /// </summary>
    public double getHeight()
    {
        return GetHeight(mImpl);
    }

    /// <summary>
    /// Gets the cell horizontal alignment information.
    /// </summary>
    public CellAlignmentHorizontalVals getHorizontalAlignment()
    {
        // May return null when the native code is not 1, 2 or 3.
        return CellAlignmentHorizontalVals.fromCode(GetHorizontalAlignment(mImpl));
    }

    /// <summary>
    /// Gets the cell vertical alignment information.
    /// </summary>
    public CellAlignmentVerticalVals getVerticalAlignment()
    {
        // May return null when the native code is not 1, 2 or 3.
        return CellAlignmentVerticalVals.fromCode(GetVerticalAlignment(mImpl));
    }

    /// <summary>
    /// Gets the cell width.
    /// </summary>
    public double getWidth()
    {
        return GetWidth(mImpl);
    }

    /// <summary>
    /// Merges multiple cells into one cell going downwards.
    /// </summary>
    public TableCell mergeCellsDown(int numCellsFromThisCell)
    {
        // Returns a new wrapper from the native result instead of this one, so use the returned
        // cell after merging.
        return new TableCell(MergeCellsDown(mImpl, numCellsFromThisCell));
    }

    /// <summary>
    /// Merges multiple cells into one cell going left to right.
    /// </summary>
    public TableCell mergeCellsRight(int numCellsFromThisCell)
    {
        return new TableCell(MergeCellsRight(mImpl, numCellsFromThisCell));
    }

    /// <summary>
    /// Sets the cell background color.
    /// </summary>
    public void setBackgroundColor(int dashSize, int spaceSize, int phase)
    {
        // The parameters carry red, green and blue, as the native SetBackgroundColor shows; each
        // must be 0 to 255 or IllegalArgumentException is thrown.
        ColorValidator.checkRgbRange(dashSize, spaceSize, phase);
        SetBackgroundColor(mImpl, dashSize, spaceSize, phase);
    }

    /// <summary>
    /// This TableCell object's border drawing information.
    /// </summary>
    public void setBorder(double thickness, int dashSize, int spaceSize, int phase)
    {
        // No range check here, unlike Table.setBorder.
        SetBorder(mImpl, thickness, dashSize, spaceSize, phase);
    }

    /// <summary>
    /// Sets the cell height.
    /// </summary>
    public void setHeight(double height)
    {
        SetHeight(mImpl, height);
    }

    /// <summary>
    /// Sets the horizontal alignment information.
    /// </summary>
    public void setHorizontalAlignment(CellAlignmentHorizontalVals horizontalAlignment)
    {
        // Sends the constant's code; a null alignment throws a NullPointerException.
        SetHorizontalAlignment(mImpl, horizontalAlignment.code);
    }

    /// <summary>
    /// Sets the vertical alignment information.
    /// </summary>
    public void setVerticalAlignment(CellAlignmentVerticalVals verticalAlignment)
    {
        SetVerticalAlignment(mImpl, verticalAlignment.code);
    }

    /// <summary>
    /// Sets the cell width.
    /// </summary>
    public void setWidth(double width)
    {
        SetWidth(mImpl, width);
    }

    public static native long AddParagraph(long impl);

    public static native long AddTable(long impl);

    public static native double GetBorderThickness(long impl);

    public static native double GetHeight(long impl);

    public static native int GetHorizontalAlignment(long impl);

    public static native int GetVerticalAlignment(long impl);

    public static native double GetWidth(long impl);

    public static native long MergeCellsDown(long impl, int numCellsFromThisCell);

    public static native long MergeCellsRight(long impl, int numCellsFromThisCell);

    public static native void SetBackgroundColor(long impl, int red, int green, int blue);

    public static native void SetBorder(long impl, double thickness, int dashSize, int spaceSize, int phase);

    public static native void SetHeight(long impl, double height);

    public static native void SetHorizontalAlignment(long impl, int alignment);

    public static native void SetVerticalAlignment(long impl, int alignment);

    public static native void SetWidth(long impl, double width);
}
