package com.soldebex.layout;

public class ListItem extends ContentNode
{
    /**
     * Raw handle to the native list item; the inherited handle is the converted content-element
     * view.
     */
    protected long mImpl;

    public ListItem(long impl)
    {
        // Converted before it reaches the base class, as in List, so inherited calls get the
        // element handle.
        super(AsContentElement(impl));
        mImpl = impl;
    }

    /// <summary>
    /// Appends a Paragraph to this ListItem object.
    /// </summary>
    public Paragraph addParagraph()
    {
        return new Paragraph(AddParagraph(mImpl));
    }

    /// <summary>
    /// Appends a Paragraph with the supplied text to this ListItem object.
    /// </summary>
    public Paragraph addParagraph(String text)
    {
        Paragraph result = new Paragraph(AddParagraph(mImpl));
        result.addText(text);
        return result;
    }

    /**
     * Adds a nested list inside this item.
     */
    public List addList()
    {
        return new List(AddList(mImpl));
    }

    /// <summary>
    /// Gets the automatically generated List item identifier that uniquely identifies this List item.It is applied to all lists and the
    /// items they contain.
    /// </summary>
    public int getListIdentifier()
    {
        return Id(mImpl);
    }

    /// <summary>
    /// Gets the integer index value of this ListItem object.If this is one of three list items, the values returned would be 1, 2 and
    /// 3.
    /// </summary>
    public int getItemIndex()
    {
        return Index(mImpl);
    }

    /// <summary>
    /// Gets the indentation (nesting) level of this item.1 is the first level.
    /// </summary>
    public int getIndentationLevel()
    {
        return Level(mImpl);
    }

    public static native long AddList(long impl);

    public static native long AddParagraph(long impl);

    public static native long AsContentElement(long impl);

    public static native int Id(long impl);

    public static native int Index(long impl);

    public static native int Level(long impl);
}
