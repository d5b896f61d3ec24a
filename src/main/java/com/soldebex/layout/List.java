package com.soldebex.layout;

import java.util.HashMap;

/// <summary>
/// Represents an unordered or ordered list of items(ListItem objects).List objects are supported so that they can wrap around(and break
/// across) page boundaries.
/// </summary>
public class List extends ContentNode
{
    /**
     * This is a numeric indication of how to generate labels for a list item at a specific indentation level.
     */
    public enum ListItemNumberFormat
    {
        /// <summary>
        /// The item is not enumerated. Instead, '-' is used as the label.
        /// </summary>
        e_none(0),

        /// <summary>
        /// The item is numerically enumerated using Arabic numerals.
        /// </summary>
        e_decimal(1),

        /// <summary>
        /// The item is enumerated using Roman numerals.
        /// </summary>
        e_lower_roman(2),

        /// <summary>
        /// The item is enumerated using capital Roman numerals.
        /// </summary>
        e_upper_roman(3),

        /// <summary>
        /// The item is enumerated using lower letters.
        /// </summary>
        e_lower_letter(4),

        /// <summary>
        /// The item is enumerated using capital letters.
        /// </summary>
        e_upper_letter(5),

        /// <summary>
        /// The item is enumerated using an ordinal number format (1st, 2nd, 3rd, etc.).
        /// </summary>
        e_ordinal(6),

        /// <summary>
        /// The item is enumerated using an ordinal text string format (First, Second, Third, etc.).
        /// </summary>
        e_ordinal_text(7),

        /// <summary>
        /// The item is enumerated using Chinese numbers (Ideographic Numbering).
        /// </summary>
        e_chinese_counting(8),

        /// <summary>
        /// The item is enumerated using Chinese thousand number string format.
        /// </summary>
        e_chinese_counting_thousand(9),

        /// <summary>
        /// The item is enumerated using a cardinal text string format (One, Two, Three, etc.).
        /// </summary>
        e_cardinal_text(10),

        /// <summary>
        /// The item is numerically enumerated using Arabic numerals and preceded by a zero if the value is less than or equal to 9.
        /// </summary>
        e_decimal_zero(11);

        ListItemNumberFormat(int code)
        {
            this.code = code;
        }

        /**
         * Integer code passed to native code; it must stay in step with the declared numbers,
         * e_none 0 through e_decimal_zero 11.
         */
        final int code;

        /**
         * Maps each code back to its constant; filled once when the enum class is initialized.
         */
        private static HashMap<Integer, ListItemNumberFormat> valuesByCode = new HashMap<>();

        // populate the map
        static {
            for (ListItemNumberFormat n : ListItemNumberFormat.values()) {
                valuesByCode.put(n.code, n);
            }
        }

    }

    /**
     * Handle to the native list itself. The superclass keeps a separate handle converted by
     * AsContentElement, so list calls must use this field.
     */
    protected long mImpl;

    public List(long impl)
    {
        // The base class gets the content-element view of the list, while this class keeps the raw
        // list handle below.
        super(AsContentElement(impl));
        mImpl = impl;
    }

    /// <summary>
    /// Appends a ListItem to this List object.
    /// </summary>
    public ListItem addItem()
    {
        return new ListItem(AddItem(mImpl));
    }

    /// <summary>
    /// Abandons all previous list items and starts the current list at the next starting index.Used only for non-nested lists.
    /// </summary>
    public void continueList()
    {
        ContinueList(mImpl);
    }

    /// <summary>
    /// Indentation (nesting) level used for this item and its children.1 is the first level.
    /// </summary>
    public int getIndentationLevel()
    {
        return Level(mImpl);
    }

    /// <summary>
    /// Gets the styling information used to create labels for this List's items that is inherited by this List object's items.
    /// </summary>
    public TextStyledElement getLabelStyle()
    {
        // Wraps the content-element view of the list, so styles set on it apply to the labels of
        // this list's items.
        return new TextStyledElement(AsContentElement(mImpl));
    }

    /// <summary>
    /// Automatically generated List identifier that uniquely identifies this list.
    /// </summary>
    public int getListIdentifier()
    {
        return Id(mImpl);
    }

    /// <summary>
    /// Sets the formatting for list item numbers at a specific indentation level.
    /// </summary>
    public void setNumberFormat(ListItemNumberFormat format, String separator, boolean continuous)
    {
        SetNumberFormat(mImpl, format.code, separator, continuous);
    }

    /// <summary>
    /// Sets the formatting for list item numbers at a specific indentation level.
    /// </summary>
    public void setNumberFormat(ListItemNumberFormat format)
    {
        // Same as the full overload with "." as the separator and continuous set to false.
        SetNumberFormat(mImpl, format.code, ".", false);
    }

    /// <summary>
    /// Starts the counting of list item numbers at the supplied value.
    /// </summary>
    public void setStartIndex(int startIndex)
    {
        SetStartIndex(mImpl, startIndex);
    }

    public static native long AddItem(long impl);

    public static native long AsContentElement(long impl);

    public static native void ContinueList(long impl);

    public static native int Id(long impl);

    public static native int Level(long impl);

    public static native void SetNumberFormat(long impl, int format, String separator, boolean continuous);

    public static native void SetStartIndex(long impl, int startIndex);
}
