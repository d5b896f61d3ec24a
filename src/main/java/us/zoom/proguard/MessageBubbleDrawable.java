/*
 * Sets up a rounded rectangle once, in the constructor: corner radii from dp, a fill colour and a
 * faint outline.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import us.zoom.videomeetings.R;

/**
 * The background of a chat message: a bubble with corners of the radius (dp) rounded where asked
 * (top start, top end, bottom end, bottom start), in the bubble colour with a thin outline.
 */
public class MessageBubbleDrawable extends GradientDrawable {

    public MessageBubbleDrawable(Context context, int radiusDp, boolean topStart, boolean topEnd, boolean bottomEnd, boolean bottomStart) {
        float r = radiusDp * context.getResources().getDisplayMetrics().density;
        float a = topStart ? r : 0;
        float b = topEnd ? r : 0;
        float c = bottomEnd ? r : 0;
        float d = bottomStart ? r : 0;
        // Each corner takes an x and y radius pair, in the order top-left, top-right,
        // bottom-right, bottom-left; 12 dp at density 2.0 gives 24 px.
        setCornerRadii(new float[] {a, a, b, b, c, c, d, d});
        setColor(context.getResources().getColor(R.color.zm_white, null));
        // The outline is at least 1 px wide (density 1.5 gives 2 px); the mask keeps the colour's
        // RGB and cuts an opaque alpha down to 0x33.
        setStroke(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), context.getResources().getColor(R.color.zm_v2_txt_primary, null) & 0x33FFFFFF);
    }
}
