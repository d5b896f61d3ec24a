/*
 * Holds page settings for PrintToPdfModule.printToPdf in the inherited dictionary mDict, whose
 * native handle getHandle returns. Numeric getters read their hyphenated key with getNumber and
 * fall back to a fixed default when the entry is missing or null. Setters store through putNumber
 * or putText and return this for chaining.
 */
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

public class PrintToPdfOptions extends OptionsBase
{
    public PrintToPdfOptions(){}

    public PrintToPdfOptions(String storeName)
    {
        super(storeName);
    }

    @Override
    public final long getHandle()
    {
        return mDict.__GetHandle();
    }

    public double getHorizontalPageMargin()
    {
        Obj obj = mDict.findObj("horizontal-page-margin");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        // The default of 18 applies whenever horizontal-page-margin is unset; the vertical margin
        // uses the same default.
        return 18.000000;
    }
    public double getPageHeight()
    {
        Obj obj = mDict.findObj("page-height");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        // An unset page-height returns 0, the same as an unset page-width.
        return 0.000000;
    }
    public String getPageOrientation()
    {
        Obj obj = mDict.findObj("page-orientation");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        // page-orientation is free text here; nothing in this class checks its value.
        return "";
    }
    public double getPageWidth()
    {
        Obj obj = mDict.findObj("page-width");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        return 0.000000;
    }
    public double getVerticalPageMargin()
    {
        Obj obj = mDict.findObj("vertical-page-margin");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        return 18.000000;
    }

    public PrintToPdfOptions setHorizontalPageMargin(double value)
    {
        putNumber("horizontal-page-margin", value);
        return this;
    }
    public PrintToPdfOptions setPageHeight(double value)
    {
        putNumber("page-height", value);
        return this;
    }
    public PrintToPdfOptions setPageOrientation(String value)
    {
        putText("page-orientation", value);
        return this;
    }
    public PrintToPdfOptions setPageWidth(double value)
    {
        putNumber("page-width", value);
        return this;
    }
    public PrintToPdfOptions setVerticalPageMargin(double value)
    {
        putNumber("vertical-page-margin", value);
        return this;
    }

}
