// Stand-in for com.soldebex.pdf.model.AnnotStyle of the PDF library: the colour, thickness and
// opacity an annotation tool draws with.
package com.soldebex.pdf.model;

public class AnnotStyle {
    private int mColor;
    private float mThickness;
    private float mOpacity = 1f;

    public AnnotStyle(int color, float thickness, float opacity) {
        mColor = color;
        mThickness = thickness;
        mOpacity = opacity;
    }

    public int getColor() {
        return mColor;
    }

    public float getThickness() {
        return mThickness;
    }

    public float getOpacity() {
        return mOpacity;
    }
}
