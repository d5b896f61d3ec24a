package com.soldebex.layout;

/*
 * Represents a run of text in a Paragraph or within a document body(ContentNode objects).
 */
public class TextRun extends ContentElement
{
    public TextRun(long impl)
    {
        super(impl);
    }

    /// <summary>
    /// Gets the text string of this TextRun.
    /// </summary>
    public String getText()
    {
        return GetText(mImpl);
    }

    /// <summary>
    /// Sets the text string for this TextRun.
    /// </summary>
    public void setText(String text)
    {
        // The text is replaced in the native run; any styling remains on the element.
        SetText(mImpl, text);
    }

    public static native String GetText(long impl);

    public static native void SetText(long impl, String text);
}
