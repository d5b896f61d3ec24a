// Stand-in for Material's Chip (an AAR, not on a Maven class path), under the name the chat
// screen's focus listener gives it: a chip whose outline width is read from a dimension resource.
package app.chips;

import android.content.Context;
import android.widget.TextView;

/**
 * Not checkable, unlike Material's Chip, which is a checkbox.
 */
public class SelectableChip extends TextView {
    /** The outline's width in pixels. */
    public float chipStrokeWidth;

    public SelectableChip(Context context) {
        super(context);
    }

    /** The outline takes the width of the dimension resource and is drawn again. */
    public void setChipStrokeWidthResource(int id) {
        chipStrokeWidth = getResources().getDimension(id);
        invalidate();
    }
}
