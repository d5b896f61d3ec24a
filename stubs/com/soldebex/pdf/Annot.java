// Stand-in for com.soldebex.pdf.Annot of the PDF library: an annotation of a given type over a
// rectangle of a document's page.
package com.soldebex.pdf;

public class Annot {
    public static final int e_Highlight = 8;

    private final int mType;
    private final Rect mRect;

    protected Annot(int type, Rect rect) {
        mType = type;
        mRect = rect;
    }

    public int getType() {
        return mType;
    }

    public Rect getRect() {
        return mRect;
    }
}
