package com.soldebex.pdf.pdfua;

import com.soldebex.helpers.ReachabilityHelper;

/**
 * Owns one native object through nativeHandle. Close, destroy and finalize all release it through
 * destroy, which zeroes the handle so the object is freed only once.
 */
public class PDFUAConformance implements java.lang.AutoCloseable {

    /**
     * @hide
     */
    private long nativeHandle = 0L;

    /**
     * @hide
     */
    public PDFUAConformance(long impl) {
        // This wraps an existing handle without creating one. This instance now releases it on
        // close or finalization.
        nativeHandle = impl;
    }

    public native static long Create();

    /**
     * PDF/UA conformance conversion constructor.
     * Creates an instance of PDFUA Conformance class.
     */
    public PDFUAConformance() {
        this.nativeHandle = Create();
    }

    /**
     * Automatically convert the document to a PDF/UA compliant file using standard conversion options.
     * @param input_path the input filename
     * @param output_path the output filename
     */
    public void autoConvert(String input_path, String output_path) {
        // Creates a fresh default options object on each call.
        autoConvert(input_path, output_path, new PDFUAOptions());
    }

    /**
     * Converts a given file to PDF/UA compliant file with given options.
     * If the input is not PDF/UA compliant, it will be converted into an compliant file.
     *
     * @param input_path The input path
     * @param output_path The output path
     * @param options The options
     */
    public static native void AutoConvert(long impl, String input_path, String output_path, long options);

    /**
     * Converts a given file to PDF/UA compliant file with given options.
     * If the input is not PDF/UA compliant, it will be converted into an compliant file.
     *
     * @param input_path The input path
     * @param output_path The output path
     * @param options The options
     */
    public void autoConvert(String input_path, String output_path, PDFUAOptions options) {
        AutoConvert(this.nativeHandle, input_path, output_path, options.getDictHandle());
        // Keeps the options reachable until AutoConvert returns, so their dictionary handle cannot
        // be finalized while native code still reads it.
        ReachabilityHelper.ensureReachable(options);
        ReachabilityHelper.ensureReachable(this);
    }

    /**
     * @hide
     */
    public native static void Destroy(long impl);

    /**
     * @hide
     */
    public static PDFUAConformance __Create(long impl) { return new PDFUAConformance(impl); }

    /**
     * @hide
     */
    public long __GetHandle() { return this.nativeHandle; }

    /**
     * Releases the native handle associated with this object.
     */
    @Override
    public void close() {
        destroy();
    }

    /**
     * PDF/UA conformance levels.
     */
    public class Level {
        /** PDF/UA level 1. */
        public final static int e_ua_level1 = 0;
    }

    /**
     * @hide
     */
    public void destroy() {
        // Zero marks the handle as released, so close followed by finalize calls Destroy only
        // once.
        if (this.nativeHandle != 0) {
            Destroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }

    /**
     * @hide
     */
    @Override
    public void finalize() {
        destroy();
    }
}
