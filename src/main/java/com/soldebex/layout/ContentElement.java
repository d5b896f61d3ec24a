package com.soldebex.layout;

/// <summary>
/// ContentElement is the base class from which all elements that can be part of a ContentNode derive.
/// </summary>
public class ContentElement
{
    /**
     * Native handle for the element; the cast methods below pass it to native code and wrap the
     * result.
     */
    protected long mImpl;

    public ContentElement(long impl)
    {
        mImpl = impl;
    }

    /// <summary>
    /// Convert an object reference to reference a ContentNode.
    /// </summary>
    public ContentNode asContentNode()
    {
        // Zero means the native element is not a ContentNode, so the cast yields null rather than
        // a wrapper around an empty handle.
        long result = AsContentNode(mImpl);
        if (result == 0) return null;
        return new ContentNode(result);
    }

    /// <summary>
    /// Convert an object reference to reference a List.
    /// </summary>
    public List asList()
    {
        // Each as* method follows the same rule: a zero handle from the native cast gives null,
        // otherwise a new wrapper; callers must check for null.
        long result = AsList(mImpl);
        if (result == 0) return null;
        return new List(result);
    }

    /// <summary>
    /// Convert an object reference to reference a ListItem.
    /// </summary>
    public ListItem asListItem()
    {
        long result = AsListItem(mImpl);
        if (result == 0) return null;
        return new ListItem(result);
    }

    /// <summary>
    /// Convert an object reference to reference a Paragraph.
    /// </summary>
    public Paragraph asParagraph()
    {
        long result = AsParagraph(mImpl);
        if (result == 0) return null;
        return new Paragraph(result);
    }

    /// <summary>
    /// Convert an object reference to reference a Table.
    /// </summary>
    public Table asTable()
    {
        long result = AsTable(mImpl);
        if (result == 0) return null;
        return new Table(result);
    }

    /// <summary>
    /// Convert an object reference to reference a TableCell.
    /// </summary>
    public TableCell asTableCell()
    {
        long result = AsTableCell(mImpl);
        if (result == 0) return null;
        return new TableCell(result);
    }

    /// <summary>
    /// Convert an object reference to reference a TableRow.
    /// </summary>
    public TableRow asTableRow()
    {
        long result = AsTableRow(mImpl);
        if (result == 0) return null;
        return new TableRow(result);
    }

    /// <summary>
    /// Convert an object reference to reference a TextRun.
    /// </summary>
    public TextRun asTextRun()
    {
        long result = AsTextRun(mImpl);
        if (result == 0) return null;
        return new TextRun(result);
    }

    /// <summary>
    /// Convert an object reference to reference a TextStyledElement.
    /// </summary>
    public TextStyledElement getTextStyledElement()
    {
        // No native cast or null check here; the new wrapper shares this element's handle, so any
        // element can be viewed as styled text.
        return new TextStyledElement(mImpl);
    }

    private static native long AsContentNode(long impl);

    private static native long AsList(long impl);

    private static native long AsListItem(long impl);

    private static native long AsParagraph(long impl);

    private static native long AsTable(long impl);

    private static native long AsTableCell(long impl);

    private static native long AsTableRow(long impl);

    private static native long AsTextRun(long impl);
}
