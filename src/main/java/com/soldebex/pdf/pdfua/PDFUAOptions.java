package com.soldebex.pdf.pdfua;

import com.soldebex.pdf.OptionsBase;
import com.soldebex.sdf.Obj;

/**
 * Uses the same dictionary-backed pattern as the PDF/A options: each getter falls back to a
 * default when its key is missing or null.
 */
public class PDFUAOptions extends OptionsBase {
    /**
     * The constructor of the PDF/UA conversion options with default settings.
     */
    public PDFUAOptions() {
        super();
    }

    /**
     * The constructor of the PDF/UA conversion options.
     * It accepts a string for a complete configuration of PDF/UA conversion options.
     */
    public PDFUAOptions(String options) {
        super(options);
    }

    /**
     * @hide
     */
    public final long getDictHandle() {
        // PDFUAConformance.autoConvert passes this handle to native code and keeps this object
        // reachable until the call returns.
        return mDict.__GetHandle();
    }

    /**
     * Gets the first stop flag.
     * This is set to False by default.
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
     * The level of PDF/UA conformance.
     * Defaults to {@link PDFUAConformance.Level#e_ua_level1}.
     *
     * @return a level of conformance.
     */
    public int getConformanceLevel() {
        // Uses the same "Conformance" key as PDFAOptions, but the value here is a
        // PDFUAConformance.Level constant.
        Obj obj = mDict.findObj("Conformance");
        if (obj != null && (!obj.isNull())) {
            // Fractional values are truncated by the cast.
            return (int) obj.getNumber();
        }
        // That is 0 when unset or null.
        return PDFUAConformance.Level.e_ua_level1;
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
        // Default when unset or null.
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
            // Read back as PDF text. The result is an empty string when unset.
            return obj.getAsPDFText();
        }
        return "";
    }

    /**
     * If set to true, then the output document will be linearized and XRef tables will be optimized.
     * Thus the output document will be appropriate for viewing in a web browser.
     *
     * @return whether to save the document linearized
     */
    public boolean getSaveLinearized() {
        Obj obj = mDict.findObj("SaveLinearized");
        if (obj != null && (!obj.isNull())) {
            return obj.getBool();
        }
        return false;
    }

    /**
     * The level of PDF/UA conformance.
     *
     * @param conformance the level of conformance
     * @return this option
     */
    public PDFUAOptions setConformanceLevel(int conformance) {
        // Expects a PDFUAConformance.Level value, e.g. e_ua_level1 (0).
        putNumber("Conformance", (conformance));
        return this;
    }

    /**
     * Sets the first stop flag.
     *
     * @param first_stop first stop
     * @return this option
     */
    public PDFUAOptions setFirstStop(boolean first_stop) {
        putBool("FirstStop", (first_stop));
        return this;
    }

    /**
     * Maximum number of referenced objects held open at once.
     *
     * @param max_ref_objs max ref object
     * @return this option
     */
    public PDFUAOptions setMaxRefObjs(int max_ref_objs) {
        putNumber("MaxRefObjs", (max_ref_objs));
        return this;
    }

    /**
     * Sets the encryption password to open the input file.
     *
     * @param password the password
     * @return this option
     */
    public PDFUAOptions setPassword(String password) {
        putText("Password", (password));
        return this;
    }

    /**
     * If set to true, then the output document will be linearized and XRef tables will be optimized.
     * Thus the output document will be appropriate for viewing in a web browser.
     *
     * @param save_linearized whether to save the document linearized
     * @return this option
     */
    public PDFUAOptions setSaveLinearized(boolean save_linearized) {
        putBool("SaveLinearized", (save_linearized));
        return this;
    }
}
