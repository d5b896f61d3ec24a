// Stand-in for Material's BottomSheetDialog (an AAR that no registry here serves): a dialog that
// puts its content in a sheet (the view with id design_bottom_sheet) at the window's bottom.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        // Theme 0 reaches Dialog as is; Material's swaps it for the theme's bottomSheetDialogTheme
        // or its own sheet theme.
        super(context, theme);
    }

    /** The sheet's id: the app's design_bottom_sheet when it has one. */
    private int sheetId() {
        int id = getContext().getResources().getIdentifier("design_bottom_sheet", "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    @Override
    public void setContentView(View view) {
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(sheetId());
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        sheet.addView(view);
        FrameLayout root = new FrameLayout(getContext());
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
