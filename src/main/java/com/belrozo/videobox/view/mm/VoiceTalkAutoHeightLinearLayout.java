/*
 * A LinearLayout whose measured height never exceeds the screen height minus the status bar and a
 * further 44dp. While measuring, it also sets the bottom margin of its first TextView child
 * according to whether that cap falls below 180dp.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.StatusBarUtils;

public class VoiceTalkAutoHeightLinearLayout extends LinearLayout {

    public VoiceTalkAutoHeightLinearLayout(Context context) {
        super(context);
    }

    public VoiceTalkAutoHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkAutoHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VoiceTalkAutoHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured by super before the margin below is changed; setLayoutParams
        // requests a new layout, so the new margin is applied in a later pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // screen height minus the status bar and a further 44dp
        int maxHeight = DisplayUtils.getScreenHeight(getContext()) - statusBarHeight
                - DisplayUtils.dip2px(getContext(), 44);

        // The first TextView gets a 36dp bottom margin, or 4dp when less than 180dp is available
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);

            if (child instanceof TextView) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
                // For example, at density 2 with an 800px screen and a 48px status bar the cap is
                // 800 - 48 - 88 = 664px, which is not below 360px (180dp), so the margin becomes
                // 36dp = 72px.
                boolean carefulSpace = (maxHeight < DisplayUtils.dip2px(getContext(), 180));
                marginLayoutParams.bottomMargin = DisplayUtils.dip2px(getContext(), carefulSpace ? 4 : 36);

                child.setLayoutParams(marginLayoutParams);
                break;
            }
        }

        // The height is the smaller of the cap and the spec's size, whatever the spec's mode; with
        // the cap of 664px and a spec size of 1000px, the view measures 664px high.
        int finalHeight = maxHeight < height ? maxHeight : height;
        setMeasuredDimension(width, finalHeight);
    }
}
