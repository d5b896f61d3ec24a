// Stand-in for com.soldebex.pdf.tools.ToolManager of the PDF library: it takes the viewer
// control's touches, hands each to the current tool, and makes the tool that the current one names
// for the next gesture (a tool may hand a touch down on to another at once). It keeps the
// annotations the tools added, and whether the quick menu (a popup the stand-in does not show) has
// just closed, so that the touch that closed it is not taken as a gesture.
package com.soldebex.pdf.tools;

import android.view.MotionEvent;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;

import java.util.ArrayList;
import java.util.List;

public class ToolManager implements PDFViewCtrl.ToolManager {
    /** A kind of tool. */
    public interface ToolModeBase {
    }

    public enum ToolMode implements ToolModeBase {
        PAN,
        SMART_HIGHLIGHTER,
        SMART_HIGHLIGHTER_TEXT
    }

    /** How many tools may take one touch down in turn. */
    private static final int MAX_HANDOVERS = 4;

    private final PDFViewCtrl mPdfViewCtrl;
    private final List<Annot> mAddedAnnots = new ArrayList<>();
    private Tool mTool;
    private boolean mQuickMenuJustClosed;

    public ToolManager(PDFViewCtrl ctrl) {
        mPdfViewCtrl = ctrl;
        ctrl.setToolManager(this);
    }

    /** The tool for mode; null for pan, where touches only move the page. */
    public Tool createTool(ToolModeBase mode) {
        if (mode == ToolMode.SMART_HIGHLIGHTER) {
            return new SmartHighlighter(mPdfViewCtrl);
        }
        if (mode == ToolMode.SMART_HIGHLIGHTER_TEXT) {
            return new SmartHighlighterText(mPdfViewCtrl);
        }
        return null;
    }

    public void setTool(Tool tool) {
        mTool = tool;
    }

    public Tool getTool() {
        return mTool;
    }

    public void setQuickMenuJustClosed(boolean closed) {
        mQuickMenuJustClosed = closed;
    }

    public boolean isQuickMenuJustClosed() {
        return mQuickMenuJustClosed;
    }

    public void raiseAnnotationAdded(Annot annot) {
        mAddedAnnots.add(annot);
    }

    public List<Annot> getAddedAnnots() {
        return mAddedAnnots;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Tool tool = mTool;
        if (tool == null) {
            return false;
        }
        boolean handled = tool.onDown(e);
        for (int i = 0; i < MAX_HANDOVERS && tool.getNextToolMode() != tool.getToolMode(); i++) {
            Tool next = createTool(tool.getNextToolMode());
            if (next == null) {
                break;
            }
            tool = next;
            handled = tool.onDown(e);
        }
        mTool = tool;
        mQuickMenuJustClosed = false;
        return handled;
    }

    @Override
    public boolean onUp(MotionEvent e) {
        Tool tool = mTool;
        if (tool == null) {
            return false;
        }
        boolean handled = tool.onUp(e);
        tool.setNextToolModeHelper();
        if (tool.getNextToolMode() != tool.getToolMode()) {
            mTool = createTool(tool.getNextToolMode());
        }
        return handled;
    }
}
