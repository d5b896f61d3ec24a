/*
 * Styles the positive and negative buttons of an AlertDialog once it is shown. Each gets the theme
 * colour for its text, a bold typeface without all caps, and a rounded ripple background. Each
 * button's background colour comes from its own theme attribute, the corner radii from
 * DialogBuilderFactory, and the ripple from black with alpha 30. RatingOptionsAdapter also reads
 * the items and activity fields, and lists the strings held in items.
 */
package app.chat.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.colors.ColorHelper;
import dialogs.DialogBuilderFactory;
import app.display.FontManager;
import app.support.UiHelpers;

import java.util.ArrayList;

public final class FeedbackDialogListener implements DialogInterface.OnShowListener {
    public AlertDialog dialogButtons;
    public FragmentActivity activity;
    public ArrayList<String> items;
    public RelativeLayout container;
    public RecyclerView recyclerView;

    /**
     * The styling runs from onShow because AlertDialog.getButton returns the buttons only after
     * the dialog has been created, which has happened by the time it is shown.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Resources res;
        Resources.Theme theme;
        int color;
        float[] radii;
        AlertDialog dialog = dialogButtons;

        {
            TextView button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Context context1 = activity;
            color = app.ui.ColorUtils.getThemeColor(context1);
            button.setTextColor(color);
            Typeface bold = FontManager.getTypefaces().bold;
            button.setTypeface(bold);
            button.setAllCaps(false);

            // Ripple colour comes from a theme attribute
            color = app.common.ColorUtils.getColor(2130970419, dialog.getContext());
            // By this point color holds the background colour passed to the ripple, replacing the
            // text colour it held above.
            radii = (float[]) DialogBuilderFactory.cornerRadii.getValue();

            Resources res1 = context1.getResources();
            Resources.Theme theme2 = context1.getTheme();
            res = res1;
            theme = theme2;

            // The ripple highlight is platform black, with its alpha set to 30 by ColorHelper.
            int highlight = res.getColor(android.R.color.black, theme);
            int rippleColor = ColorHelper.withAlpha(highlight, 30);
            UiHelpers.applyRippleBackground(button, color, radii, null, true, rippleColor);
        }

        {
            TextView button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Context context1 = activity;
            color = app.ui.ColorUtils.getThemeColor(context1);
            button.setTextColor(color);

            // The negative button uses a different theme attribute for its background, but the
            // same radii and ripple as the positive button.
            color = app.common.ColorUtils.getColor(2130970417, dialog.getContext());

            radii = (float[]) DialogBuilderFactory.cornerRadii.getValue();
            theme = context1.getTheme();
            res = context1.getResources();
            int highlight = res.getColor(android.R.color.black, theme);
            int rippleColor = ColorHelper.withAlpha(highlight, 30);
            UiHelpers.applyRippleBackground(button, color, radii, null, true, rippleColor);
            Typeface bold = FontManager.getTypefaces().bold;
            button.setTypeface(bold);
            button.setAllCaps(false);
        }
    }
}
