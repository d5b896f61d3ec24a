// Stand-in for com.soldebex.pdf.utils.SmartToolHelper of the PDF library: tells whether a touch
// lands on the shown page's text.
package com.soldebex.pdf.utils;

import android.view.MotionEvent;

import com.soldebex.pdf.PDFViewCtrl;

public class SmartToolHelper {
    /** How far from the touch, in pixels, text still counts as under it. */
    private static final float TOUCH_SLOP = 4f;

    private final PDFViewCtrl mPdfViewCtrl;

    public SmartToolHelper(PDFViewCtrl ctrl) {
        mPdfViewCtrl = ctrl;
    }

    public boolean isTextSelected(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        return mPdfViewCtrl.selectByRect(x - TOUCH_SLOP, y - TOUCH_SLOP, x + TOUCH_SLOP, y + TOUCH_SLOP);
    }
}
