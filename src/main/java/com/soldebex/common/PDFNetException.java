/*
 * A checked exception that carries a long error code beside its message, fixed at construction and
 * read back through getErrorCode.
 */
package com.soldebex.common;

/** A failure of the PDF library, with the library's error code. */
public class PDFNetException extends Exception {
    private final long errorCode;

    public PDFNetException(String message, long errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
