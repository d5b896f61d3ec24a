package com.soldebex.layout;

/// <summary>
/// ContentNode(inherited from ContentElement) represents the base class from which all classes that are part of the content tree derive.The
/// ContentNode class provides functions that are common to all derived classes.
/// </summary>
public class ContentNode extends ContentElement
{
    public ContentNode(long impl)
    {
        super(impl);
    }

    /// <summary>
    /// Create a forward iterator to iterate over all of the nodes that are children of the content node.
    /// </summary>
    public ContentNodeIterator getContentNodeIterator()
    {
        // The node is passed as the iterator's owner, so the node stays reachable while the
        // iterator is in use.
        return new ContentNodeIterator(GetContentNodeIterator(mImpl), this);
    }

    public static native long GetContentNodeIterator(long impl);
}
