package com.soldebex.layout;

import java.util.HashMap;

/*
 * Represents a paragraph of text; a series of one or more text runs in a sequence.
 */
public class Paragraph extends ContentNode
{
    public Paragraph(long impl)
    {
        super(impl);
    }

    /**
      *  justification mode
    */
    public enum TextJustification {
        /**
         * Code 0 is never a real mode: the getter returns it for any unknown native code, and the
         * setter sends 0 when given this value.
         */
        e_text_justification_invalid(0),

        /// <summary>
        /// No justification (left justified).
        /// </summary>
        e_text_justify_left(1),

        /// <summary>
        /// Text aligned to the right margin.
        /// </summary>
        e_text_justify_right(2),

        /// <summary>
        /// Text aligned to the center.
        /// </summary>
        e_text_justify_center(3);

        /**
         * Only used to fill valuesByCode; the getter and setter below map codes with their own
         * switch statements.
         */
        private int code;

        TextJustification(int code) { this.code = code; }

        private static HashMap<Integer, TextJustification> valuesByCode = new HashMap<>();

        // populate the map
        static {
            for (TextJustification j : TextJustification.values()) {
                valuesByCode.put(j.code, j);
            }
        }
    }


    /// <summary>
    /// Adds a custom tab stop at a specific horizontal location on a page.
    /// </summary>
    public void addTabStop(double position)
    {
        AddTabStop(mImpl, position);
    }

    /// <summary>
    /// Appends a text run to this Paragraph.
    /// </summary>
    public TextRun addText(String text)
    {
        return new TextRun(AddText(mImpl, text));
    }

    /// <summary>
    /// Gets the border thickness of this Paragraph.
    /// </summary>
    public double getBorderThickness()
    {
        return GetBorderThickness(mImpl);
    }

    /// <summary>
    /// Gets the default tab (only between text runs) stop distance.
    /// </summary>
    public double getDefaultTabStop()
    {
        return GetDefaultTabStop(mImpl);
    }

    /// <summary>
    /// Gets the end indent value for this Paragraph.
    /// </summary>
    public double getEndIndent()
    {
        return GetEndIndent(mImpl);
    }

    /// <summary>
    ///  Gets the justification mode.
    /// </summary>
    public TextJustification getJustificationMode()
    {
        // Codes 1 to 3 map to the left, right and center modes; any other native value, including
        // 0, becomes e_text_justification_invalid.
        int code = GetJustificationMode(mImpl);
        switch ( code )
        {
            case 1: return TextJustification.e_text_justify_left;
            case 2: return TextJustification.e_text_justify_right;
            case 3: return TextJustification.e_text_justify_center;
        }
        return TextJustification.e_text_justification_invalid;
    }

    /// <summary>
    /// Gets the next tab stop location for a specific horizontal starting point on a page.
    /// </summary>
    public double getNextTabStop(double thisPosition)
    {
        // For example, with tab stops at 36 and 72, a position of 40 should give 72.
        return GetNextTabStop(mImpl, thisPosition);
    }

    /// <summary>
    /// Gets the paragraph space after value.
    /// </summary>
    public double getSpaceAfter()
    {
        return GetSpaceAfter(mImpl);
    }

    /// <summary>
    /// Gets the paragraph space before value.
    /// </summary>
    public double getSpaceBefore()
    {
        return GetSpaceBefore(mImpl);
    }

    /// <summary>
    /// Gets the number of spaces (number) used to represent a tab character.
    /// </summary>
    public int getSpacesPerTab()
    {
        return GetSpacesPerTab(mImpl);
    }

    /// <summary>
    /// Gets the start indent value for this Paragraph.
    /// </summary>
    public double getStartIndent()
    {
        return GetStartIndent(mImpl);
    }

    /// <summary>
    /// Gets the text indent value for this Paragraph.
    /// </summary>
    public double getTextIndent()
    {
        return GetTextIndent(mImpl);
    }

    /// <summary>
    /// Gets a flag indicating if the paragraph should be displayed RTL (right-to-left).
    /// </summary>
    public boolean isDisplayRtl()
    {
        return IsDisplayRtl(mImpl);
    }

    /// <summary>
    /// This Paragraph's border drawing information.
    /// </summary>
    public void setBorder(double thickness, int dashSize, int spaceSize, int phase)
    {
        SetBorder(mImpl, thickness, dashSize, spaceSize, phase);
    }

    /// <summary>
    /// Sets the default tab (only between text runs) stop distance.
    /// </summary>
    public void setDefaultTabStop(double space)
    {
        SetDefaultTabStop(mImpl, space);
    }

    /// <summary>
    /// Sets a flag indicating if the paragraph should be displayed RTL.
    /// </summary>
    public void setDisplayRtl(boolean displayRtl)
    {
        SetDisplayRtl(mImpl, displayRtl);
    }

    /// <summary>
    /// Sets the end indent value for this Paragraph.
    /// </summary>
    public void setEndIndent(double space)
    {
        SetEndIndent(mImpl, space);
    }

    /// <summary>
    /// Sets the justification mode.
    /// </summary>
    public void setJustificationMode(TextJustification mode)
    {
        // Starts at 0 so that e_text_justification_invalid, which has no case below, is sent as
        // code 0.
        int code = 0;
        // Passing a null mode makes this switch throw a NullPointerException before any native
        // call.
        switch ( mode )
        {
            case e_text_justify_left:
                code = 1;
                break;
            case e_text_justify_right:
                code = 2;
                break;
            case e_text_justify_center:
                code = 3;
                break;
        }
        SetJustificationMode(mImpl, code);
    }

    /// <summary>
    /// Sets the paragraph space after value.
    /// </summary>
    public void setSpaceAfter(double space)
    {
        SetSpaceAfter(mImpl, space);
    }

    /// <summary>
    /// Sets the paragraph space before value.
    /// </summary>
    public void setSpaceBefore(double space)
    {
        SetSpaceBefore(mImpl, space);
    }

    /// <summary>
    /// Sets the number of spaces (number) used to represent a tab character.
    /// </summary>
    public void setSpacesPerTab(int spaces)
    {
        SetSpacesPerTab(mImpl, spaces);
    }

    /// <summary>
    /// Sets the start indent value for this Paragraph.
    /// </summary>
    public void setStartIndent(double space)
    {
        SetStartIndent(mImpl, space);
    }

    /// <summary>
    /// Sets the text indent value for this Paragraph.
    /// </summary>
    public void setTextIndent(double space)
    {
        SetTextIndent(mImpl, space);
    }

    public static native void AddTabStop(long impl, double position);

    public static native long AddText(long impl, String text);

    public static native double GetBorderThickness(long impl);

    public static native double GetDefaultTabStop(long impl);

    public static native double GetEndIndent(long impl);

    public static native int GetJustificationMode(long impl);

    public static native double GetNextTabStop(long impl, double thisPosition);

    public static native double GetSpaceAfter(long impl);

    public static native double GetSpaceBefore(long impl);

    public static native int GetSpacesPerTab(long impl);

    public static native double GetStartIndent(long impl);

    public static native double GetTextIndent(long impl);

    public static native boolean IsDisplayRtl(long impl);

    public static native void SetBorder(long impl, double thickness, int dashSize, int spaceSize, int phase);

    public static native void SetDefaultTabStop(long impl, double space);

    public static native void SetDisplayRtl(long impl, boolean displayRtl);

    public static native void SetEndIndent(long impl, double space);

    public static native void SetJustificationMode(long impl, int justificationMode);

    public static native void SetSpaceAfter(long impl, double space);

    public static native void SetSpaceBefore(long impl, double space);

    public static native void SetSpacesPerTab(long impl, int spaces);

    public static native void SetStartIndent(long impl, double space);

    public static native void SetTextIndent(long impl, double space);
}
