// Stand-in for com.soldebex.pdf.Rect of the PDF library: a rectangle in page coordinates.
package com.soldebex.pdf;

public class Rect {
    private final double mX1;
    private final double mY1;
    private final double mX2;
    private final double mY2;

    public Rect(double x1, double y1, double x2, double y2) {
        mX1 = x1;
        mY1 = y1;
        mX2 = x2;
        mY2 = y2;
    }

    public double getX1() {
        return mX1;
    }

    public double getY1() {
        return mY1;
    }

    public double getX2() {
        return mX2;
    }

    public double getY2() {
        return mY2;
    }
}
