/*
 * Wraps a long handle that only __Create can supply, since the constructor is private; __GetHandle
 * returns it unchanged for the object's life.
 */
package com.soldebex.pdf;

/**
 * A PDF document known by the native handle it wraps; FlowDocument.paginateToPDF hands back the
 * document it made through __Create.
 */
public class PDFDoc
{
    private final long mImpl;

    private PDFDoc(long impl)
    {
        mImpl = impl;
    }

    public static PDFDoc __Create(long impl)
    {
        return new PDFDoc(impl);
    }

    public long __GetHandle()
    {
        return mImpl;
    }
}
