/*
 * HorizontalScrollView created from a context only, without attributes or style, adding no
 * behaviour.
 */
package app.banner;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class HorizontalScrollContainer extends HorizontalScrollView
{
    public HorizontalScrollContainer(Context context)
    {
        super(context);
    }
}
