package com.soldebex.pdf.tools;

import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.soldebex.pdf.PDFViewCtrl;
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
public class SmartHighlighter extends FreeHighlighterCreate {

    private final SmartToolHelper mSmartToolHelper;

    /**
     * Class constructor
     */
    public SmartHighlighter(@NonNull PDFViewCtrl ctrl) {
        super(ctrl);
        mSmartToolHelper = new SmartToolHelper(ctrl);
    }

    @Override
    public ToolManager.ToolModeBase getToolMode() {
        return ToolManager.ToolMode.SMART_HIGHLIGHTER;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stylus scaling is turned off on every touch down.
        mPdfViewCtrl.setStylusScaleEnabled(false);
        // define motion event down to continue with current tool
        // (if it is text, then turn into text markup tool, else keep as free highlighter)
        if (mSmartToolHelper.isTextSelected(e)) {
            // A touch that starts over text switches the next tool to the text highlighter. In
            // both cases this down event is still handled by this tool.
            setNextToolModeImpl(ToolManager.ToolMode.SMART_HIGHLIGHTER_TEXT);
            return super.onDown(e);
        } else {
            setNextToolModeImpl(getToolMode());
            return super.onDown(e);
        }
    }

    @Override
    public void setNextToolModeHelper() {
        // After a stroke, the tool stays in smart highlighter mode only when forced to; otherwise
        // it returns to pan.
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
        // The same style is also set up through a text highlighter instance, which is not kept
        // afterwards.
        TextMarkupCreate textMarkupCreate = new SmartHighlighterText(mPdfViewCtrl);
        textMarkupCreate.setupAnnotProperty(currentAnnotStyle);
    }
}
