/*
 * Holds XFDF export settings as entries in a dictionary inherited from OptionsBase. Getters read a
 * key and use a default when it is missing or null, and setters store the key and return this so
 * calls can be chained.
 */
package com.soldebex.fdf;

import com.soldebex.pdf.OptionsBase;
import com.soldebex.sdf.Obj;

public class XFDFExportOptions extends OptionsBase
{
    public XFDFExportOptions() {}

    public XFDFExportOptions(String json_string)
    {
        super(json_string);
    }

    public final long getHandle()
    {
        return mDict.__GetHandle();
    }

    public boolean getWriteAnnotationAppearance()
    {
        Obj value = mDict.findObj("WriteAnnotationAppearance");
        return (value == null || value.isNull()) ? false : value.getBool();
    }

    public boolean getWriteImagedata()
    {
        Obj value = mDict.findObj("WriteImagedata");
        // An unset WriteImagedata reads as true, while an unset WriteAnnotationAppearance reads as
        // false.
        return (value == null || value.isNull()) ? true : value.getBool();
    }

    public XFDFExportOptions setWriteAnnotationAppearance(boolean val)
    {
        putBool("WriteAnnotationAppearance", val);
        return this;
    }

    public XFDFExportOptions setWriteImagedata(boolean val)
    {
        putBool("WriteImagedata", val);
        return this;
    }
}
