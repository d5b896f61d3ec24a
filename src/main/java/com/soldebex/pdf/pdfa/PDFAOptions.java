package com.soldebex.pdf.pdfa;

import com.soldebex.pdf.OptionsBase;
import com.soldebex.sdf.Obj;

/**
 * Each option is an entry in mDict. Every getter returns a fixed default when its key is absent or
 * holds a null object, so an unset option reads as that default without anything being written.
 */
public class PDFAOptions extends OptionsBase {
    /**
     * The constructor of the PDF-A conversion options.
     * It simply construct the PDF-A options by the given conformance.
     */
    public PDFAOptions(int conformance) {
        super();
        // This always stores an explicit "Conformance" entry, even though getConformance would
        // otherwise fall back to 2.
        setConformance(conformance);
    }

    /**
     * The constructor of the PDF-A conversion options.
     * It accepts a string for a complete configuration of PDF-A conversion options.
     */
    public PDFAOptions(String options) {
        // Keys missing from the string read back through the getters' defaults.
        super(options);
    }

    /**
     * @hide
     */
    public final long getDictHandle() {
        // This handle belongs to this object's dictionary, so the object must stay reachable for
        // as long as a native call uses the handle.
        return mDict.__GetHandle();
    }

    /**
     * Gets the first stop flag.
     * This is set to false by default.
     *
     * @return the first stop flag.
     */
    public boolean getFirstStop() {
        Obj obj = mDict.findObj("FirstStop");
        if (obj != null && (!obj.isNull())) {
            return obj.getBool();
        }
        return false;
    }

    /**
     * the level of PDF/A conformance.
     *
     * @return a level of conformance.
     */
    public int getConformance() {
        Obj obj = mDict.findObj("Conformance");
        if (obj != null && (!obj.isNull())) {
            // The stored number is a double and the cast truncates it toward zero, e.g. 2.9 reads
            // back as 2.
            return (int) obj.getNumber();
        }
        // Default when unset or null.
        return 2;
    }

    /**
     * Resolution used for conversion of text regions (DPI)
     *
     * @return DPI.
     */
    public int getDPI() {
        Obj obj = mDict.findObj("Dpi");
        if (obj != null && (!obj.isNull())) {
            // Truncated like the conformance, e.g. 299.7 reads back as 299.
            return (int) obj.getNumber();
        }
        return 300;
    }

    /**
     * If 'flatten_transparency' is true, rasterize the entire page if any part of it contains object-based transparency.
     *
     * @return whether to flatten transparency
     */
    public boolean getFlattenTransparency() {
        Obj obj = mDict.findObj("Flatten");
        if (obj != null && (!obj.isNull())) {
            return obj.getBool();
        }
        return false;
    }

    /**
     * Maximum number of referenced objects held open at once.
     *
     * @return the maximum number of referenced objects held open at once
     */
    public int getMaxRefObjs() {
        Obj obj = mDict.findObj("MaxRefObjs");
        if (obj != null && (!obj.isNull())) {
            return (int) obj.getNumber();
        }
        return 10;
    }

    /**
     * Gets the encryption password to open the input file.
     *
     * @return an encryption password.
     */
    public String getPassword() {
        Obj obj = mDict.findObj("Password");
        if (obj != null && (!obj.isNull())) {
            // Stored with putText and read back as PDF text. The result is an empty string when
            // unset.
            return obj.getAsPDFText();
        }
        return "";
    }

    /**
     * the level of PDF/A conformance.
     *
     * @param conformance the level of conformance
     * @return this option
     */
    public PDFAOptions setConformance(int conformance) {
        putNumber("Conformance", (conformance));
        return this;
    }

    /**
     * Resolution used for conversion of text regions (DPI)
     *
     * @param dpi dpi value
     * @return this option
     */
    public PDFAOptions setDPI(int dpi) {
        putNumber("Dpi", (dpi));
        return this;
    }

    /**
     * Sets the first stop flag.
     *
     * @param first_stop first stop
     * @return this option
     */
    public PDFAOptions setFirstStop(boolean first_stop) {
        putBool("FirstStop", (first_stop));
        return this;
    }

    /**
     * If 'flatten_transparency' is true, rasterize the entire page if any part of it contains object-based transparency.
     *
     * @param flatten_transparency <code>true</code> if to flatten; <code>false</code> otherwise.
     * @return this option
     */
    public PDFAOptions setFlattenTransparency(boolean flatten_transparency) {
        putBool("Flatten", (flatten_transparency));
        return this;
    }

    /**
     * Maximum number of referenced objects held open at once.
     *
     * @param max_ref_objs max ref object
     * @return this option
     */
    public PDFAOptions setMaxRefObjs(int max_ref_objs) {
        putNumber("MaxRefObjs", (max_ref_objs));
        return this;
    }

    /**
     * Sets the encryption password to open the input file.
     *
     * @param password the password
     * @return this option
     */
    public PDFAOptions setPassword(String password) {
        putText("Password", (password));
        return this;
    }
}
