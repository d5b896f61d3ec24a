/*
 * Base for iterators over a native handle kept in impl; hasNext forwards it to native HasNext on
 * every call, while subclasses must supply next and clone.
 */
package com.soldebex.common;

import java.util.Iterator;

/**
 * An iterator over a native sequence: impl is the native iterator's handle, NextD steps it and
 * returns the next item's handle, Clone copies it; subclasses wrap each handle in their own type.
 */
public abstract class PDFNetIterator<T> implements Iterator<T>, Cloneable
{
    protected long impl;

    /**
     * Leaves impl at 0 until a subclass sets it.
     */
    protected PDFNetIterator()
    {
    }

    @Override
    public boolean hasNext()
    {
        return HasNext(impl);
    }

    @Override
    public abstract T next();

    @Override
    public abstract Object clone();

    protected static native boolean HasNext(long impl);

    protected static native long NextD(long impl);

    protected static native long Clone(long impl);
}
