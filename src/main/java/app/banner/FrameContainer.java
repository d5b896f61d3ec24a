/*
 * FrameLayout built from a context alone, with no attributes, style or added behaviour.
 */
package app.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class FrameContainer extends FrameLayout
{
    public FrameContainer(Context context)
    {
        super(context);
    }
}
