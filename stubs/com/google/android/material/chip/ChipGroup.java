// Stand-in for Material's ChipGroup (an AAR, not on a Maven class path): a row of chips whose
// checked state its checkable group keeps. It is here rather than with the shared stand-ins
// because it names that group, app.imaging.ChipSelectionManager.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.LinearLayout;

import app.imaging.ChipSelectionManager;
import listeners.OnCheckedChangeListener;

/**
 * A LinearLayout here, so chips never wrap as in Material's ChipGroup.
 */
public class ChipGroup extends LinearLayout {
    public OnCheckedChangeListener onCheckedStateChangeListener;
    public final ChipSelectionManager checkableGroup = new ChipSelectionManager();

    public ChipGroup(Context context) {
        super(context);
    }

    /** The id of the checked chip in single selection, else -1. */
    public int getCheckedChipId() {
        return checkableGroup.getSingleCheckedId();
    }
}
