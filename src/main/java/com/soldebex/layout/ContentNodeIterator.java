/*
 * Wraps each child handle returned by NextD in a ContentElement.
 */
package com.soldebex.layout;

import com.soldebex.common.PDFNetIterator;

public class ContentNodeIterator extends PDFNetIterator<ContentElement>
{
    /**
     * Holding owner keeps the parent node reachable for as long as this iterator is, and clones
     * pass on the same owner.
     */
    private Object owner;

    public ContentNodeIterator(long impl, Object owner)
    {
        super();
        this.impl = impl;
        this.owner = owner;
    }

    @Override
    public ContentElement next()
    {
        return new ContentElement(NextD(impl));
    }

    @Override
    public Object clone()
    {
        return new ContentNodeIterator(Clone(impl), this.owner);
    }
}
