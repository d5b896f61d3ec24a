// Stand-in for com.soldebex.pdf.tools.TextMarkupCreate of the PDF library: the tool that marks
// the text under a drag. On lifting, when text lies between the down and up points, it makes the
// markup through createMarkup and tells the tool manager it was added.
package com.soldebex.pdf.tools;

import android.view.MotionEvent;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Rect;

public abstract class TextMarkupCreate extends Tool {
    private float mDownX;
    private float mDownY;

    public TextMarkupCreate(PDFViewCtrl ctrl) {
        super(ctrl);
    }

    public abstract Annot createMarkup(PDFDoc doc, Rect bbox);

    public abstract int getCreateAnnotType();

    /** Whether a tap selects the word under it by itself. */
    public boolean canAutoSelect() {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mDownX = e.getX();
        mDownY = e.getY();
        return false;
    }

    @Override
    public boolean onUp(MotionEvent e) {
        if (!mPdfViewCtrl.selectByRect(mDownX, mDownY, e.getX(), e.getY())) {
            return false;
        }
        Annot markup = createMarkup(mPdfViewCtrl.getDoc(), new Rect(
                Math.min(mDownX, e.getX()), Math.min(mDownY, e.getY()),
                Math.max(mDownX, e.getX()), Math.max(mDownY, e.getY())));
        if (mPdfViewCtrl.getToolManager() instanceof ToolManager) {
            ((ToolManager) mPdfViewCtrl.getToolManager()).raiseAnnotationAdded(markup);
        }
        return true;
    }
}
