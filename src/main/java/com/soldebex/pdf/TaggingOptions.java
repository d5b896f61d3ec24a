/*
 * Holds tagging settings, a Description text and an InsertIndex number, in the inherited
 * dictionary mDict, whose handle getHandle returns.
 */
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

public class TaggingOptions extends OptionsBase
{
    public TaggingOptions(){}

    public TaggingOptions(String storeName)
    {
        super(storeName);
    }

    @Override
    public final long getHandle()
    {
        return mDict.__GetHandle();
    }

    public String getDescription()
    {
        Obj obj = mDict.findObj("Description");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public int getInsertIndex()
    {
        Obj obj = mDict.findObj("InsertIndex");
        if (obj != null && !obj.isNull()) {
            // The stored number is a double and the cast truncates toward zero, so 2.9 becomes 2;
            // -1 comes back when the key is absent.
            return (int)obj.getNumber();
        }
        return -1;
    }

    public TaggingOptions setDescription(String value)
    {
        putText("Description", value);
        return this;
    }
    public TaggingOptions setInsertIndex(int value)
    {
        putNumber("InsertIndex", value);
        return this;
    }
}
