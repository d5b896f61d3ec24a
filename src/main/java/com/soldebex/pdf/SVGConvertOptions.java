/*
 * Holds SVG conversion settings in the inherited dictionary mDict, whose native handle getHandle
 * returns. Each getter looks its key up with findObj and converts it with getBool, getNumber or
 * getAsPDFText, returning a built-in default when the entry is missing or null. Setters store
 * values with putBool, putNumber or putText under the same keys and return this, so calls can be
 * chained.
 */
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

public class SVGConvertOptions extends OptionsBase
{
    public SVGConvertOptions(){}

    public SVGConvertOptions(String storeName)
    {
        super(storeName);
    }

    @Override
    public final long getHandle()
    {
        return mDict.__GetHandle();
    }

    /**
     * Returns true until an explicit false is stored under ConvertLinks.
     */
    public boolean getConvertLinks()
    {
        Obj obj = mDict.findObj("ConvertLinks");
        if (obj != null && !obj.isNull()) {
            return obj.getBool();
        }
        return true;
    }
    /**
     * Returns the empty string both when DefaultFontFamily is unset and when it holds a null
     * entry.
     */
    public String getDefaultFontFamily()
    {
        Obj obj = mDict.findObj("DefaultFontFamily");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getFallbackFontFamily()
    {
        Obj obj = mDict.findObj("FallbackFontFamily");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * FallbackHeight and FallbackWidth default to 0 when unset.
     */
    public double getFallbackHeight()
    {
        Obj obj = mDict.findObj("FallbackHeight");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        return 0.000000;
    }
    public double getFallbackWidth()
    {
        Obj obj = mDict.findObj("FallbackWidth");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        return 0.000000;
    }
    /**
     * Unlike the other three boolean getters, ForceSRGB defaults to false, so it reads true only
     * after setForceSRGB(true).
     */
    public boolean getForceSRGB()
    {
        Obj obj = mDict.findObj("ForceSRGB");
        if (obj != null && !obj.isNull()) {
            return obj.getBool();
        }
        return false;
    }
    /**
     * ForcedHeight and ForcedWidth also default to 0, so a stored 0 and an unset entry return the
     * same value.
     */
    public double getForcedHeight()
    {
        Obj obj = mDict.findObj("ForcedHeight");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        return 0.000000;
    }
    public double getForcedWidth()
    {
        Obj obj = mDict.findObj("ForcedWidth");
        if (obj != null && !obj.isNull()) {
            return obj.getNumber();
        }
        return 0.000000;
    }
    /**
     * Defaults to true, as ConvertLinks and Inline do.
     */
    public boolean getHonorIccProfile()
    {
        Obj obj = mDict.findObj("HonorIccProfile");
        if (obj != null && !obj.isNull()) {
            return obj.getBool();
        }
        return true;
    }
    public boolean getInline()
    {
        Obj obj = mDict.findObj("Inline");
        if (obj != null && !obj.isNull()) {
            return obj.getBool();
        }
        return true;
    }
    /**
     * Lang is read as text, with the empty string when it is absent.
     */
    public String getLang()
    {
        Obj obj = mDict.findObj("Lang");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }

    /**
     * Stores through putBool; for example, setConvertLinks(false) makes getConvertLinks return
     * false instead of its default true.
     */
    public SVGConvertOptions setConvertLinks(boolean value)
    {
        putBool("ConvertLinks", value);
        return this;
    }
    public SVGConvertOptions setDefaultFontFamily(String value)
    {
        putText("DefaultFontFamily", value);
        return this;
    }
    public SVGConvertOptions setFallbackFontFamily(String value)
    {
        putText("FallbackFontFamily", value);
        return this;
    }
    /**
     * Stores a double with putNumber, which getFallbackHeight reads back with getNumber.
     */
    public SVGConvertOptions setFallbackHeight(double value)
    {
        putNumber("FallbackHeight", value);
        return this;
    }
    public SVGConvertOptions setFallbackWidth(double value)
    {
        putNumber("FallbackWidth", value);
        return this;
    }
    public SVGConvertOptions setForceSRGB(boolean value)
    {
        putBool("ForceSRGB", value);
        return this;
    }
    public SVGConvertOptions setForcedHeight(double value)
    {
        putNumber("ForcedHeight", value);
        return this;
    }
    public SVGConvertOptions setForcedWidth(double value)
    {
        putNumber("ForcedWidth", value);
        return this;
    }
    public SVGConvertOptions setHonorIccProfile(boolean value)
    {
        putBool("HonorIccProfile", value);
        return this;
    }
    public SVGConvertOptions setInline(boolean value)
    {
        putBool("Inline", value);
        return this;
    }
    public SVGConvertOptions setLang(String value)
    {
        putText("Lang", value);
        return this;
    }
}
