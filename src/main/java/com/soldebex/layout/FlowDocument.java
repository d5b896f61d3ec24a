package com.soldebex.layout;

import com.soldebex.pdf.PDFDoc;

/// <summary>
/// FlowDocument represents a flowing document structure that Tools can paginate into a PDFDoc in order to be rendered. The caller is
/// responsible for freeing a FlowDocument object.
/// </summary>
public class FlowDocument implements java.lang.AutoCloseable
{
    /**
     * Zero once destroy has run; the methods below pass the handle on without checking it, so do
     * not use the document after close.
     */
    private long mImpl;

    /// <summary>
    /// Create a new Tools.FlowDocument object.
    /// </summary>
    public FlowDocument()
    {
        mImpl = Create();
    }

    /// <summary>
    /// Append a new list to the document.
    /// </summary>
    public List addList()
    {
        return new List(AddList(mImpl));
    }

    /// <summary>
    /// Append a new paragraph to the document.
    /// </summary>
    public Paragraph addParagraph()
    {
        return new Paragraph(AddParagraph(mImpl));
    }

    /// <summary>
    /// Append a new paragraph of text to the document.
    /// </summary>
    public Paragraph addParagraph(String text)
    {
        // The text goes into a single text run in the newly appended paragraph.
        Paragraph result = new Paragraph(AddParagraph(mImpl));
        result.addText(text);
        return result;
    }

    /// <summary>
    /// Append a new table to the document.
    /// </summary>
    public Table addTable()
    {
        return new Table(AddTable(mImpl));
    }

    @Override
    public void close()
    {
        destroy();
    }

    /**
     * Guarded by the zero check and cleared after freeing, so close, an explicit destroy and
     * finalize can all run without freeing the handle twice.
     */
    public void destroy()
    {
        if ( mImpl != 0 )
        {
            Destroy(mImpl);
            mImpl = 0;
        }
    }

    @Override
    public void finalize()
    {
        // Frees the native document when the wrapper is collected, if close was never called.
        destroy();
    }

    /// <summary>
    /// Gets the body of the Tools.FlowDocument object.
    /// </summary>
    public ContentNode getBody()
    {
        return new ContentNode(GetBody(mImpl));
    }

    /// <summary>
    /// Create a PDF Doc from this FlowDocument object.
    /// </summary>
    public PDFDoc paginateToPDF()
    {
        // Produces a new PDFDoc wrapper from the native result; the flow document stays open and
        // still needs closing.
        return PDFDoc.__Create(PaginateToPDF(mImpl));
    }

    /// <summary>
    /// Sets the values for the default margins used to determine how content gets laid out on a page.
    /// </summary>
    public void setDefaultMargins(double left, double top, double right, double bottom)
    {
        SetDefaultMargins(mImpl, left, top, right, bottom);
    }

    /// <summary>
    /// Sets the values for the default page dimensions used when creating new pages.
    /// </summary>
    public void setDefaultPageSize(double width, double height)
    {
        SetDefaultPageSize(mImpl, width, height);
    }

    public static native long AddList(long impl);

    public static native long AddParagraph(long impl);

    public static native long AddTable(long impl);

    public static native long Create();

    public static native void Destroy(long impl);

    public static native long GetBody(long impl);

    public static native long PaginateToPDF(long impl);

    public static native void SetDefaultMargins(long impl, double left, double top, double right, double bottom);

    public static native void SetDefaultPageSize(long impl, double width, double height);
}
