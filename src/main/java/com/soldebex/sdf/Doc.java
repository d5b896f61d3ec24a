/*
 * Holds one final long handle, set once through the static __Create because the constructor is
 * private, and returned as is by __GetHandle.
 */
package com.soldebex.sdf;

/**
 * A low-level document known by the native handle it wraps, passed to native calls such as
 * PrintToPdfModule.printToPdf through __GetHandle.
 */
public class Doc
{
    private final long mImpl;

    private Doc(long impl)
    {
        mImpl = impl;
    }

    public static Doc __Create(long impl)
    {
        return new Doc(impl);
    }

    public long __GetHandle()
    {
        return mImpl;
    }
}
