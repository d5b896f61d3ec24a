package com.soldebex.layout;

/*
 * Represents a text-styled element in a document.This represents content styled through characteristics such as a subset of an order text
 * string, table headers, footers, sidebars, text box contents, etc.
 */
public class TextStyledElement extends ContentElement
{
    public TextStyledElement(long impl)
    {
        super(impl);
    }

    /// <summary>
    /// Gets the current font face.
    /// </summary>
    public String getFontFace()
    {
        return GetFontFace(mImpl);
    }

    /// <summary>
    /// Gets the current font size.
    /// </summary>
    public double getFontSize()
    {
        return GetFontSize(mImpl);
    }

    /// <summary>
    /// Gets a value indicating if the font face is bold.
    /// </summary>
    public boolean isBold()
    {
        return IsBold(mImpl);
    }

    /// <summary>
    /// Gets a value indicating if the font face is italic.
    /// </summary>
    public boolean isItalic()
    {
        return IsItalic(mImpl);
    }

    /// <summary>
    /// Sets the content element's background color.
    /// </summary>
    public void setBackgroundColor(int red, int green, int blue)
    {
        // No range check here, unlike setTextColor, so values outside 0 to 255 go to native code
        // unchanged.
        SetBackgroundColor(mImpl, red, green, blue);
    }

    /// <summary>
    /// Sets a boolean indicating if the font face is bold.
    /// </summary>
    public void setBold(boolean bold)
    {
        SetBold(mImpl, bold);
    }

    /// <summary>
    /// Sets the font face that is in use for the TextStyledElement object's text.
    /// </summary>
    public void setFontFace(String fontFace)
    {
        SetFontFace(mImpl, fontFace);
    }

    /// <summary>
    /// Sets the font size that is in use for the TextStyledElement object's text.
    /// </summary>
    public void setFontSize(double size)
    {
        SetFontSize(mImpl, size);
    }

    /// <summary>
    /// Sets a boolean indicating if the font face is italic.
    /// </summary>
    public void setItalic(boolean italic)
    {
        SetItalic(mImpl, italic);
    }

    /// <summary>
    /// Sets the text color of the TextStyledElement object's text.
    /// </summary>
    public void setTextColor(int red, int green, int blue)
    {
        // Throws IllegalArgumentException before the native call if any component is outside 0 to
        // 255.
        ColorValidator.checkRgbRange(red, green, blue);
        SetTextColor(mImpl, red, green, blue);
    }

    public static native String GetFontFace(long impl);

    public static native double GetFontSize(long impl);

    public static native boolean IsBold(long impl);

    public static native boolean IsItalic(long impl);

    public static native void SetBackgroundColor(long impl, int red, int green, int blue);

    public static native void SetBold(long impl, boolean bold);

    public static native void SetFontFace(long impl, String fontFace);

    public static native void SetFontSize(long impl, double size);

    public static native void SetItalic(long impl, boolean italic);

    public static native void SetTextColor(long impl, int red, int green, int blue);
}
