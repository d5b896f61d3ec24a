/*
 * Builds a tooltip-style sticker: an arrow image next to a rounded gray bubble that holds a bold
 * title, a content text and any custom views added later. The direction given to the constructor
 * fixes the layout orientation and whether the arrow is added before or after the bubble, so the
 * arrow sits on the side that points at the anchor. Title and content always go inside the bubble,
 * after the bubble itself is attached. Once the view is measured, a caller can read
 * getImgArrowNeedSubSize and call setArrowPosition to slide the arrow along the bubble's edge.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.R;

public class PMCStickerView extends LinearLayout {

    private final ImageView arrowView;

    private final LinearLayout bubbleLayout;

    private final TextView titleView;

    private final TextView contentView;

    /**
     * Fixed at construction, so orientation, child order and which arrow drawable is used never
     * change afterwards.
     */
    @NonNull
    private final StickerDirection direction;

    public PMCStickerView(Context context, @NonNull StickerDirection direction) {
        super(context);
        arrowView = new ImageView(context);
        bubbleLayout = new LinearLayout(context);
        titleView = new TextView(context);
        contentView = new TextView(context);

        this.direction = direction;
        initLayout(context);
    }

    private void initLayout(Context context) {

        // Child order follows the addView order. UP adds the arrow first, so it sits above the
        // bubble. DOWN adds the bubble first, so the arrow sits below it. LEFT and RIGHT do the
        // same thing horizontally.
        switch (this.direction) {
            case UP:
                setOrientation(VERTICAL);

                updateArrowImage();
                setupBubble(context);
                break;
            case DOWN:
                setOrientation(VERTICAL);
                setupBubble(context);

                updateArrowImage();
                break;
            case LEFT:
                setOrientation(HORIZONTAL);
                updateArrowImage();

                setupBubble(context);
                break;
            case RIGHT:
                setOrientation(HORIZONTAL);
                setupBubble(context);

                updateArrowImage();
                break;
        }

        // These run after the switch, so the title is the bubble's first child and the content its
        // second; views from addCustomView come after both.
        setupTitle();
        setupContent(context);
    }

    public void setContent(int resId) {
        contentView.setText(resId);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * A null view is ignored. Custom views are appended below the title and content inside the
     * bubble, not beside the arrow.
     */
    public void addCustomView(View view) {
        if (view == null) {
            return;
        }
        // detach from any previous parent before adding to the bubble
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        bubbleLayout.addView(view);
    }

    public enum StickerDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }
    /**
     * Adds arrowView to this layout, so it must run only once per instance: ViewGroup.addView
     * rejects a child that already has a parent. Only initLayout calls it.
     */
    private void updateArrowImage() {
        switch (this.direction) {
            case UP:
                arrowView.setImageResource(R.drawable.zm_bubble_triangle_up);
                break;
            case DOWN:
                arrowView.setImageResource(R.drawable.zm_bubble_triangle_down);
                break;
            case LEFT:
                arrowView.setImageResource(R.drawable.zm_bubble_triangle_left);
                break;
            case RIGHT:
                arrowView.setImageResource(R.drawable.zm_bubble_triangle_right);
                break;
        }
        // Wrap-content makes the arrow take its drawable's intrinsic size, which setArrowPosition
        // relies on when it centres the arrow.
        arrowView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 把 ImageView 添加到当前视图
        addView(arrowView);
    }

    private void setupBubble(Context context) {
        bubbleLayout.setBackgroundResource(R.drawable.zm_pmc_bubble_view_rounded_gray);
        bubbleLayout.setOrientation(VERTICAL);

        LayoutParams layoutParams;
        // On tablets the bubble wraps its text. Elsewhere it fills the width left by the parent.
        if (ZmDeviceUtils.isTabletNew(context)) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Only vertical layouts get 16dp side margins. In horizontal layouts the bubble stays
        // flush against the arrow.
        if (direction == StickerDirection.UP || direction == StickerDirection.DOWN) {
            layoutParams.leftMargin = DisplayUtils.dip2px(context, 16.0f);
            layoutParams.rightMargin = DisplayUtils.dip2px(context, 16.0f);
        }

        // The same 16dp padding on all four sides keeps the text off the edges of the rounded
        // background.
        int paddingSize = DisplayUtils.dip2px(context, 16.0f);
        bubbleLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        addView(bubbleLayout, layoutParams);
    }

    private void setupTitle() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        // The min and max widths bound where the title wraps. The content view uses the same two
        // dimensions, so both lines wrap at the same width.
        titleView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_min_width));
        titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_max_width));
        titleView.setTextColor(getResources().getColor(R.color.zm_v2_alert_view_loading_bg));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // Keeps the current typeface family and only adds bold.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        bubbleLayout.addView(titleView);
    }

    private void setupContent(Context context) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 8dp separates the content from the title, and 24dp below it leaves room before any
        // custom view.
        layoutParams.topMargin = DisplayUtils.dip2px(context, 8.0f);
        layoutParams.bottomMargin = DisplayUtils.dip2px(context, 24.0f);
        contentView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_min_width));
        contentView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.zm_pmc_bubble_max_width));

        contentView.setTextColor(getResources().getColor(R.color.zm_v2_alert_view_loading_bg));

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        bubbleLayout.addView(contentView, layoutParams);
    }

    /**
     * Returns half the arrow's measured extent across the bubble edge: half the height for UP and
     * DOWN, half the width for LEFT and RIGHT. For example, an UP arrow measured 20px tall gives
     * 10. It returns 0 before the view has been measured.
     */
    public int getImgArrowNeedSubSize() {
        switch (direction) {
            case UP:
            case DOWN:
                return arrowView.getMeasuredHeight() / 2;
            case LEFT:
            case RIGHT:
                return arrowView.getMeasuredWidth() / 2;
            default:
                return 0;
        }
    }

    /**
     * Positions the arrow so its centre, not its edge, lands on the given offset. For example, an
     * UP arrow with offset 100 and a 24px-wide drawable gets leftMargin 100 - 12 = 88. If the
     * drawable can't be loaded, the raw offset is used. For LEFT and RIGHT the same argument sets
     * topMargin, using the drawable's intrinsic height.
     */
    public void setArrowPosition(int left) {
        LayoutParams layoutParams = (LayoutParams) arrowView.getLayoutParams();
        Drawable drawable;
        // The drawable is loaded here only to read its intrinsic size. The existing LayoutParams
        // object is edited in place.
        switch (direction) {
            case UP:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_up);
                layoutParams.leftMargin = left;
                if (drawable != null) {
                    layoutParams.leftMargin = left - drawable.getIntrinsicWidth() / 2;
                }
                break;
            case DOWN:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_down);
                layoutParams.leftMargin = left;
                if (drawable != null) {
                    layoutParams.leftMargin = left - drawable.getIntrinsicWidth() / 2;
                }
                break;
            case LEFT:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_left);
                layoutParams.topMargin = left;
                if (drawable != null) {
                    layoutParams.topMargin = left - drawable.getIntrinsicHeight() / 2;
                }
                break;
            case RIGHT:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_bubble_triangle_right);
                layoutParams.topMargin = left;
                if (drawable != null) {
                    layoutParams.topMargin = left - drawable.getIntrinsicHeight() / 2;
                }
                break;
        }
    }
}
