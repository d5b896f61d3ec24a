/*
 * Text view whose behaviour is split by a variant fixed in the constructor: only variant 1 changes
 * the context, reads line-height attributes and may set a line height, both at construction and on
 * each setTextAppearance call. Other variants act as a plain AppCompatTextView.
 */
package app.banner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that, in variant 1, wraps its context with the theme overlay and, when the
 * line-height flag attribute resolves to true, applies the line height of its text appearance.
 */
public final class TextAppearanceView extends AppCompatTextView
{
    public final int variant;

    public TextAppearanceView(Context context, AttributeSet attributeSet, int style)
    {
        // The context choice is inline because the super call must come first; any variant other
        // than 1 uses the given context unchanged.
        super(style == 1 ? Y9.a_2.a(context, attributeSet, android.R.attr.textViewStyle, 0) : context, attributeSet, android.R.attr.textViewStyle);
        variant = style;
        switch (this.variant)
        {
            case 1:
                // Everything in this block runs only if this call returns true.
                if (O.d_2.Y(getContext(), 2130970719, true))
                {
                    TypedArray h = getContext().getTheme().obtainStyledAttributes(attributeSet, u9.a_2.I, android.R.attr.textViewStyle, 0);
                    // Index 1 is tried first and index 2 only when the first gives a negative
                    // result; -1 is the absent value passed in.
                    int lineHeightFontMetrics = Q5.c.D(getContext(), h, 1, -1);
                    if (lineHeightFontMetrics < 0) lineHeightFontMetrics = Q5.c.D(getContext(), h, 2, -1);
                    h.recycle();
                    int lineHeightFontMetricsFinal = lineHeightFontMetrics;
                    // Only fall back to the text appearance when the view sets no line height itself
                    if (lineHeightFontMetricsFinal == -1)
                    {
                        Resources.Theme theme = getContext().getTheme();
                        h = theme.obtainStyledAttributes(attributeSet, u9.a_2.I, android.R.attr.textViewStyle, 0);
                        // Index 0 holds the text appearance resource, or -1 when none is set, in
                        // which case no line height is applied.
                        int appearance = h.getResourceId(0, -1);
                        h.recycle();
                        if (appearance != -1)
                        {
                            h = theme.obtainStyledAttributes(appearance, u9.a_2.H);
                            // The same index 1 then 2 order is read, this time from the appearance
                            // style, and only a value of zero or more reaches setLineHeight.
                            lineHeightFontMetricsFinal = Q5.c.D(getContext(), h, 1, -1);
                            if (lineHeightFontMetricsFinal < 0) lineHeightFontMetricsFinal = Q5.c.D(getContext(), h, 2, -1);
                            h.recycle();
                            if (lineHeightFontMetricsFinal >= 0) setLineHeight(lineHeightFontMetricsFinal);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setTextAppearance(Context context, int style)
    {
        switch (this.variant)
        {
            case 1:
                // The superclass applies the style first, so the line height set afterwards is the
                // one left on the view.
                super.setTextAppearance(context, style);
                TypedArray h = null;
                if (O.d_2.Y(context, 2130970719, true))
                {
                    h = context.getTheme().obtainStyledAttributes(style, u9.a_2.H);
                    int lineHeightFontMetrics = Q5.c.D(getContext(), h, 1, -1);
                    if (lineHeightFontMetrics < 0) lineHeightFontMetrics = Q5.c.D(getContext(), h, 2, -1);
                    int lineHeightFontMetricsFinal = lineHeightFontMetrics;
                    h.recycle();
                    // E.g. index 1 absent and index 2 giving 24 sets a line height of 24; both
                    // absent leaves the line height as it was after super.
                    if (lineHeightFontMetricsFinal >= 0)
                    {
                        setLineHeight(lineHeightFontMetricsFinal);
                    }
                }
                break;
            default:
                super.setTextAppearance(context, style);
                break;
        }
    }
}
