// Stand-in for com.soldebex.pdf.tools.Tool, the base of the PDF library's viewer tools: a tool
// answers the touches the tool manager hands it, names the tool that takes the next gesture, and
// keeps the style it draws with (saved under its tool mode, so another instance of the same mode
// starts with it).
package com.soldebex.pdf.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.model.AnnotStyle;

import java.util.ArrayList;

public abstract class Tool {
    private static final String STYLES = "pdf_tool_styles";

    protected final PDFViewCtrl mPdfViewCtrl;
    protected ToolManager.ToolModeBase mNextToolMode;
    protected boolean mForceSameNextToolMode;
    protected int mColor;
    protected float mThickness;
    protected float mOpacity;

    protected Tool(PDFViewCtrl ctrl) {
        mPdfViewCtrl = ctrl;
        mNextToolMode = getToolMode();
        SharedPreferences styles = styles();
        String key = getToolMode().toString();
        mColor = styles.getInt(key + "_color", 0xFFFFFF00);
        mThickness = styles.getFloat(key + "_thickness", 1f);
        mOpacity = styles.getFloat(key + "_opacity", 1f);
    }

    public abstract ToolManager.ToolModeBase getToolMode();

    public ToolManager.ToolModeBase getNextToolMode() {
        return mNextToolMode;
    }

    protected void setNextToolModeImpl(ToolManager.ToolModeBase mode) {
        mNextToolMode = mode;
    }

    /** Keeps this tool for the next gesture too, instead of going back to pan. */
    public void setForceSameNextToolMode(boolean force) {
        mForceSameNextToolMode = force;
    }

    /** Names the tool for the gesture after this one ends. */
    public void setNextToolModeHelper() {
        setNextToolModeImpl(mForceSameNextToolMode ? getToolMode() : ToolManager.ToolMode.PAN);
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onUp(MotionEvent e) {
        return false;
    }

    public void setupAnnotStyles(ArrayList<AnnotStyle> annotStyles) {
        if (!annotStyles.isEmpty()) {
            setupAnnotProperty(annotStyles.get(0));
        }
    }

    /** Draws with style from now on, and saves it for this tool mode. */
    public void setupAnnotProperty(AnnotStyle style) {
        mColor = style.getColor();
        mThickness = style.getThickness();
        mOpacity = style.getOpacity();
        String key = getToolMode().toString();
        styles().edit()
                .putInt(key + "_color", mColor)
                .putFloat(key + "_thickness", mThickness)
                .putFloat(key + "_opacity", mOpacity)
                .apply();
    }

    public int getColor() {
        return mColor;
    }

    private SharedPreferences styles() {
        return mPdfViewCtrl.getContext().getSharedPreferences(STYLES, Context.MODE_PRIVATE);
    }
}
