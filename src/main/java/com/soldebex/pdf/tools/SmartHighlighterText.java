package com.soldebex.pdf.tools;

import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.annots.Highlight;
import com.soldebex.pdf.model.AnnotStyle;
import com.soldebex.pdf.utils.SmartToolHelper;

import java.util.ArrayList;

/**
 * Smart Highlighter tool to recognize drawn area:
 * <p>
 * If draw over text, turn to highlighting text
 * Else If draw shape, turn to free highlighter
 */
@Keep
public class SmartHighlighterText extends TextMarkupCreate {

    private final SmartToolHelper mSmartToolHelper;

    /**
     * Class constructor
     */
    public SmartHighlighterText(@NonNull PDFViewCtrl ctrl) {
        super(ctrl);
        mSmartToolHelper = new SmartToolHelper(ctrl);
        // Stylus scaling is disabled here and again on every touch down.
        mPdfViewCtrl.setStylusScaleEnabled(false);
    }

    @Override
    public boolean canAutoSelect() {
        // Auto-select is off, so text is highlighted only through a drawn stroke.
        return false;
    }

    @Override
    public Annot createMarkup(PDFDoc doc, Rect bbox) {
        return Highlight.create(doc, bbox);
    }

    @Override
    public int getCreateAnnotType() {
        return Annot.e_Highlight;
    }

    @Override
    public ToolManager.ToolModeBase getToolMode() {
        return ToolManager.ToolMode.SMART_HIGHLIGHTER_TEXT;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mPdfViewCtrl.setStylusScaleEnabled(false);
        // A touch right after the quick menu closes is consumed, so the tap that dismissed the
        // menu neither starts a highlight nor switches tools.
        if ((((ToolManager) mPdfViewCtrl.getToolManager()).isQuickMenuJustClosed())) {
            return true;
        }
        // define motion event down to continue with current tool
        // (if it is text, keep as text markup, else turn into free highlighter)
        if (mSmartToolHelper.isTextSelected(e)) {
            setNextToolModeImpl(getToolMode());
            return super.onDown(e);
        } else {
            // A touch that starts away from text hands the next gesture to the free-form smart
            // highlighter. This down event is still handled here.
            setNextToolModeImpl(ToolManager.ToolMode.SMART_HIGHLIGHTER);
            return super.onDown(e);
        }
    }

    @Override
    public void setNextToolModeHelper() {
        // The tool stays in this mode only when forced; otherwise it returns to pan.
        setNextToolModeImpl(mForceSameNextToolMode ? getToolMode() : ToolManager.ToolMode.PAN);
    }

    @Override
    public void setupAnnotStyles(@NonNull ArrayList<AnnotStyle> annotStyles) {
        // An empty list leaves the styles unchanged. Only the first style is used.
        if (annotStyles.isEmpty()) {
            return;
        }

        AnnotStyle currentAnnotStyle = annotStyles.get(0);
        setupAnnotProperty(currentAnnotStyle);
        // The same style is also set up through a free highlighter instance, which is not kept
        // afterwards.
        FreeHighlighterCreate freeHighlighterCreate = new SmartHighlighter(mPdfViewCtrl);
        freeHighlighterCreate.setupAnnotProperty(currentAnnotStyle);
    }
}
