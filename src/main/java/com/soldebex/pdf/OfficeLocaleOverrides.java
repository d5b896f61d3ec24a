/*
 * Holds a set of named text entries, AccountingFormat1 through TimeSpanFormat3, in the dictionary
 * mDict inherited from ConversionOptions, and exposes that dictionary through getHandle. Each
 * getter looks its key up with findObj and returns the entry as text, or the empty string when the
 * key is missing or holds a null object. Each setter passes its key and value to the inherited
 * putText and returns this, so several values can be set in one chained expression. A getter and
 * its setter must use the identical key string, DatetTimeFormat included, for a value to
 * round-trip.
 */
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

public class OfficeLocaleOverrides extends ConversionOptions
{
    /**
     * Builds an instance through the superclass's no-argument constructor, with no store name.
     */
    public OfficeLocaleOverrides(){}

    /**
     * Passes storeName straight to the ConversionOptions constructor; this class does nothing
     * further with it.
     */
    public OfficeLocaleOverrides(String storeName)
    {
        super(storeName);
    }

    /**
     * Final, so subclasses cannot replace it; it returns the native handle of mDict, the
     * dictionary every getter and setter here works on.
     */
    @Override
    public final long getHandle()
    {
        return mDict.__GetHandle();
    }

    /**
     * Reads the AccountingFormat1 entry as text via getAsPDFText; every other getter below works
     * the same way and differs only in its key.
     */
    public String getAccountingFormat1()
    {
        Obj obj = mDict.findObj("AccountingFormat1");
        // findObj yields null for a key never set, so that test must come first; a present entry
        // holding a null object is treated like a missing one.
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        // The empty string covers both unset and null entries, so callers cannot tell them apart
        // from an entry explicitly set to empty text.
        return "";
    }
    public String getAccountingFormat2()
    {
        Obj obj = mDict.findObj("AccountingFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getAccountingFormat3()
    {
        Obj obj = mDict.findObj("AccountingFormat3");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getAccountingFormat4()
    {
        Obj obj = mDict.findObj("AccountingFormat4");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * Accounting entries are numbered 1 through 8, each under its own key with no shared lookup,
     * so a ninth would need its own getter and setter pair.
     */
    public String getAccountingFormat5()
    {
        Obj obj = mDict.findObj("AccountingFormat5");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getAccountingFormat6()
    {
        Obj obj = mDict.findObj("AccountingFormat6");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getAccountingFormat7()
    {
        Obj obj = mDict.findObj("AccountingFormat7");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getAccountingFormat8()
    {
        Obj obj = mDict.findObj("AccountingFormat8");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * CurrencyFormat1 to 4 follow the same lookup; for example, if nothing has been stored under
     * CurrencyFormat1, this returns the empty string.
     */
    public String getCurrencyFormat1()
    {
        Obj obj = mDict.findObj("CurrencyFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getCurrencyFormat2()
    {
        Obj obj = mDict.findObj("CurrencyFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getCurrencyFormat3()
    {
        Obj obj = mDict.findObj("CurrencyFormat3");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getCurrencyFormat4()
    {
        Obj obj = mDict.findObj("CurrencyFormat4");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * Reads DateFormat1; the key text here and in setDateFormat1 must stay identical for a stored
     * value to come back.
     */
    public String getDateFormat1()
    {
        Obj obj = mDict.findObj("DateFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getDateFormat2()
    {
        Obj obj = mDict.findObj("DateFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getDateFormat3()
    {
        Obj obj = mDict.findObj("DateFormat3");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getDateFormat4()
    {
        Obj obj = mDict.findObj("DateFormat4");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * The key is DatetTimeFormat, spelled exactly as setDatetTimeFormat writes it; changing the
     * spelling on one side only would make this return the empty string for values set through the
     * setter.
     */
    public String getDatetTimeFormat()
    {
        Obj obj = mDict.findObj("DatetTimeFormat");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * FixedNumberFormat1 to 4 come back as text, not numbers, so any parsing is left to the
     * caller.
     */
    public String getFixedNumberFormat1()
    {
        Obj obj = mDict.findObj("FixedNumberFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getFixedNumberFormat2()
    {
        Obj obj = mDict.findObj("FixedNumberFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getFixedNumberFormat3()
    {
        Obj obj = mDict.findObj("FixedNumberFormat3");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getFixedNumberFormat4()
    {
        Obj obj = mDict.findObj("FixedNumberFormat4");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * Reads FractionNumberFormat1 through getAsPDFText, the same conversion the other text getters
     * use.
     */
    public String getFractionNumberFormat1()
    {
        Obj obj = mDict.findObj("FractionNumberFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getFractionNumberFormat2()
    {
        Obj obj = mDict.findObj("FractionNumberFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * PercentageFormat1 is also returned as text; no numeric conversion happens on read.
     */
    public String getPercentageFormat1()
    {
        Obj obj = mDict.findObj("PercentageFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getPercentageFormat2()
    {
        Obj obj = mDict.findObj("PercentageFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * ScientificNumberFormat1 and 2 use the same null-then-isNull guard before converting to text.
     */
    public String getScientificNumberFormat1()
    {
        Obj obj = mDict.findObj("ScientificNumberFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getScientificNumberFormat2()
    {
        Obj obj = mDict.findObj("ScientificNumberFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * TextFormat is an unnumbered key; this getter and setTextFormat are the only pair that use
     * it.
     */
    public String getTextFormat()
    {
        Obj obj = mDict.findObj("TextFormat");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getTimeFormat1()
    {
        Obj obj = mDict.findObj("TimeFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getTimeFormat2()
    {
        Obj obj = mDict.findObj("TimeFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * Each TimeFormat getter reads only its own key; for example, getTimeFormat3 does not fall
     * back to TimeFormat1 when its own entry is missing, and returns the empty string instead.
     */
    public String getTimeFormat3()
    {
        Obj obj = mDict.findObj("TimeFormat3");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getTimeFormat4()
    {
        Obj obj = mDict.findObj("TimeFormat4");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getTimeSpanFormat1()
    {
        Obj obj = mDict.findObj("TimeSpanFormat1");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    public String getTimeSpanFormat2()
    {
        Obj obj = mDict.findObj("TimeSpanFormat2");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }
    /**
     * The last of the three TimeSpanFormat readers, with the same empty-string result for a
     * missing or null entry.
     */
    public String getTimeSpanFormat3()
    {
        Obj obj = mDict.findObj("TimeSpanFormat3");
        if (obj != null && !obj.isNull()) {
            return obj.getAsPDFText();
        }
        return "";
    }


    /**
     * Hands the key and value to the inherited putText and returns this, so calls chain; for
     * example, o.setAccountingFormat1(a).setCurrencyFormat1(b) sets two entries on o.
     */
    public OfficeLocaleOverrides setAccountingFormat1(String value)
    {
        putText("AccountingFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat2(String value)
    {
        putText("AccountingFormat2", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat3(String value)
    {
        putText("AccountingFormat3", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat4(String value)
    {
        putText("AccountingFormat4", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat5(String value)
    {
        putText("AccountingFormat5", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat6(String value)
    {
        putText("AccountingFormat6", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat7(String value)
    {
        putText("AccountingFormat7", value);
        return this;
    }
    public OfficeLocaleOverrides setAccountingFormat8(String value)
    {
        putText("AccountingFormat8", value);
        return this;
    }
    /**
     * Writes under CurrencyFormat1, the key that getCurrencyFormat1 reads back.
     */
    public OfficeLocaleOverrides setCurrencyFormat1(String value)
    {
        putText("CurrencyFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setCurrencyFormat2(String value)
    {
        putText("CurrencyFormat2", value);
        return this;
    }
    public OfficeLocaleOverrides setCurrencyFormat3(String value)
    {
        putText("CurrencyFormat3", value);
        return this;
    }
    public OfficeLocaleOverrides setCurrencyFormat4(String value)
    {
        putText("CurrencyFormat4", value);
        return this;
    }
    public OfficeLocaleOverrides setDateFormat1(String value)
    {
        putText("DateFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setDateFormat2(String value)
    {
        putText("DateFormat2", value);
        return this;
    }
    public OfficeLocaleOverrides setDateFormat3(String value)
    {
        putText("DateFormat3", value);
        return this;
    }
    public OfficeLocaleOverrides setDateFormat4(String value)
    {
        putText("DateFormat4", value);
        return this;
    }
    /**
     * Writes under DatetTimeFormat to match getDatetTimeFormat; renaming one side alone would
     * leave the getter reading a key the setter no longer writes.
     */
    public OfficeLocaleOverrides setDatetTimeFormat(String value)
    {
        putText("DatetTimeFormat", value);
        return this;
    }
    public OfficeLocaleOverrides setFixedNumberFormat1(String value)
    {
        putText("FixedNumberFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setFixedNumberFormat2(String value)
    {
        putText("FixedNumberFormat2", value);
        return this;
    }
    public OfficeLocaleOverrides setFixedNumberFormat3(String value)
    {
        putText("FixedNumberFormat3", value);
        return this;
    }
    /**
     * Writes FixedNumberFormat4 as text, and the getter returns it as text, so no number
     * conversion happens on either side.
     */
    public OfficeLocaleOverrides setFixedNumberFormat4(String value)
    {
        putText("FixedNumberFormat4", value);
        return this;
    }
    public OfficeLocaleOverrides setFractionNumberFormat1(String value)
    {
        putText("FractionNumberFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setFractionNumberFormat2(String value)
    {
        putText("FractionNumberFormat2", value);
        return this;
    }
    /**
     * The value is stored as text through putText even though the key names percentages; no
     * numeric check happens here.
     */
    public OfficeLocaleOverrides setPercentageFormat1(String value)
    {
        putText("PercentageFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setPercentageFormat2(String value)
    {
        putText("PercentageFormat2", value);
        return this;
    }
    public OfficeLocaleOverrides setScientificNumberFormat1(String value)
    {
        putText("ScientificNumberFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setScientificNumberFormat2(String value)
    {
        putText("ScientificNumberFormat2", value);
        return this;
    }
    /**
     * Stores the TextFormat entry and returns this for further chained calls.
     */
    public OfficeLocaleOverrides setTextFormat(String value)
    {
        putText("TextFormat", value);
        return this;
    }
    public OfficeLocaleOverrides setTimeFormat1(String value)
    {
        putText("TimeFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setTimeFormat2(String value)
    {
        putText("TimeFormat2", value);
        return this;
    }
    public OfficeLocaleOverrides setTimeFormat3(String value)
    {
        putText("TimeFormat3", value);
        return this;
    }
    public OfficeLocaleOverrides setTimeFormat4(String value)
    {
        putText("TimeFormat4", value);
        return this;
    }
    /**
     * Writes under TimeSpanFormat1, which must match the key in getTimeSpanFormat1.
     */
    public OfficeLocaleOverrides setTimeSpanFormat1(String value)
    {
        putText("TimeSpanFormat1", value);
        return this;
    }
    public OfficeLocaleOverrides setTimeSpanFormat2(String value)
    {
        putText("TimeSpanFormat2", value);
        return this;
    }
    /**
     * Like every setter here, it returns the same instance rather than a copy, so all calls in a
     * chain change one object.
     */
    public OfficeLocaleOverrides setTimeSpanFormat3(String value)
    {
        putText("TimeSpanFormat3", value);
        return this;
    }
}
