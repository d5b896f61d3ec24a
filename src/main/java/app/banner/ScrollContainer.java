/*
 * NestedScrollView built from a context and inflation attributes, with no default style and
 * nothing added.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public final class ScrollContainer extends NestedScrollView
{
    public ScrollContainer(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }
}
