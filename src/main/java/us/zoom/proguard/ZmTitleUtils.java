/*
 * Returns one bold TextView; subtitle comes before title in the parameters but is shown below it.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/** Makes the title row of a dialog: the title text, over an optional subtitle. */
public final class ZmTitleUtils {
    private ZmTitleUtils() {
    }

    public static View createTitleView(Context context, String subtitle, String title) {
        TextView view = new TextView(context);
        // 16 dp in pixels; at density 2.0 that is 32 px on three sides and 16 px at the bottom.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad / 2);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setText(subtitle == null || subtitle.isEmpty() ? title : title + "\n" + subtitle);
        return view;
    }
}
