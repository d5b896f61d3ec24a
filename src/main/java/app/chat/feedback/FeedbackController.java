/*
 * Drives the three-option rating panel of a feedback dialog. A rating tap goes through setRating,
 * which resets the three icons to a base size, dims the unchosen ones through highlightRating and
 * animates the chosen one larger. updateSubmitState then enables or disables the submit button
 * from the current rating and comment text. The rating field is the state these steps share: 0
 * means none chosen, and 1 to 3 select the large, medium and small icon in that order. showToast
 * is a standalone helper for toasts placed near the top of the screen.
 */
package app.chat.feedback;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.ui2.DispatchingClickListener;
import app.display.FontManager;
import app.init.InitHelper;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class FeedbackController {
    public LinearLayout feedbackContainer;
    public ImageView smallIcon;
    public TextView smallLabel;
    public ImageView mediumIcon;
    public TextView mediumLabel;
    public ImageView largeIcon;
    public TextView largeLabel;
    public EditText commentInput;
    public TextView submitButton;
    public int rating;
    /**
     * -1 is the only value for which shouldShowFeedback can return true.
     */
    public int feedbackState;
    public Dialog dialog;
    public SalesIQChat chat;

    /**
     * The toast is pinned to the top edge and pushed down by the action bar height plus 16 dp. If
     * the theme does not define actionBarSize, the offset stays 0 and the toast sits 16 dp from
     * the top.
     */
    public static void showToast(Context context, String mgs) {
        Toast toast = Toast.makeText(context, mgs, Toast.LENGTH_SHORT);
        TypedValue tv = new TypedValue();
        int topOffset = 0;

        // Place the toast below the action bar
        if (InitHelper.getApplication().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            topOffset = TypedValue.complexToDimensionPixelSize(tv.data, InitHelper.getApplication().getResources().getDisplayMetrics());
        }

        toast.setGravity(Gravity.TOP, 0, topOffset + FontManager.dpToPx(16f));
        toast.show();
    }

    public final boolean shouldShowFeedback() {
        return feedbackState == -1 && LiveChatUtil.canShowFeedback();
    }

    public final void updateSubmitState() {
        TextView button = submitButton;
        // A chosen rating counts only when ratings are enabled, so with ratings off a blank
        // comment keeps the button disabled whatever was tapped.
        boolean hasRating = LiveChatUtil.canShowRating() && rating != 0;
        // Comments made only of whitespace trim to empty and do not enable the button.
        boolean hasComment = commentInput.getText().toString().trim().length() > 0;

        if (hasComment || hasRating) {
            button.setAlpha(1.0f);
            button.setOnClickListener(new DispatchingClickListener(this, 4));
        } else {
            // Removing the listener, not just dimming the button, is what makes taps on the
            // disabled button do nothing.
            button.setAlpha(0.38f);
            button.setOnClickListener(null);
        }
    }

    /**
     * Values 1 to 3 map to array index 0 to 2; for example, rating 2 sets the medium icon and
     * label to full opacity and the other two to 0.64. A value of 0 or less returns without
     * changing any opacity, and a value above 3 dims all three.
     */
    public final void highlightRating(int selectedRating) {
        if (selectedRating <= 0) return;

        int activeIndex = selectedRating - 1;
        ImageView[] icons = {largeIcon, mediumIcon, smallIcon};
        TextView[] labels = {largeLabel, mediumLabel, smallLabel};

        for (int i = 0; i < 3; i++) {
            boolean isActive = (i == activeIndex);
            icons[i].setAlpha(isActive ? 1.0f : 0.64f);
            labels[i].setAlpha(isActive ? 1.0f : 0.64f);
        }
    }

    public final void setRating(int value) {
        EditText input = commentInput;
        View small = smallIcon;
        View medium = mediumIcon;
        View large = largeIcon;

        // Re-selecting the same rating returns early, so the animation and keyboard are not
        // triggered again. A value of 0 is let through every time, so the icons can always be
        // reset.
        if (value != 0 && rating == value) return;

        rating = value;

        // All three icons go back to 60 dp before the chosen one animates, so the previously
        // chosen icon loses its enlarged size. The casts require each icon's parent to be a
        // RelativeLayout.
        int baseSize = FontManager.dpToPx(60f);

        RelativeLayout.LayoutParams lp;

        lp = (RelativeLayout.LayoutParams) large.getLayoutParams();
        lp.height = baseSize;
        lp.width = baseSize;
        large.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) medium.getLayoutParams();
        lp.height = baseSize;
        lp.width = baseSize;
        medium.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) small.getLayoutParams();
        lp.height = baseSize;
        lp.width = baseSize;
        small.setLayoutParams(lp);

        highlightRating(value);

        // Grow the icon of the chosen rating
        switch(value) {
            // The chosen icon grows from 50 dp to 70 dp over 200 ms. The RatingSizeAnimator index
            // is the value minus 1, which matches the order highlightRating uses. A value of 0
            // matches no case and leaves all icons at 60 dp.
            case 1: {
                ValueAnimator animator = ValueAnimator.ofInt(FontManager.dpToPx(50f), FontManager.dpToPx(70f));
                animator.addUpdateListener(new RatingSizeAnimator(this, 0));
                animator.setDuration(200L);
                animator.start();
                break;
            }
            case 2: {
                ValueAnimator animator = ValueAnimator.ofInt(FontManager.dpToPx(50f), FontManager.dpToPx(70f));
                animator.addUpdateListener(new RatingSizeAnimator(this, 1));
                animator.setDuration(200L);
                animator.start();
                break;
            }
            case 3: {
                ValueAnimator animator = ValueAnimator.ofInt(FontManager.dpToPx(50f), FontManager.dpToPx(70f));
                animator.addUpdateListener(new RatingSizeAnimator(this, 2));
                animator.setDuration(200L);
                animator.start();
            }
        }

        // Focus and the keyboard move to the comment box only for a real choice, and only when
        // feedback text is allowed.
        if (value != 0 && LiveChatUtil.canShowFeedback()) {
            input.requestFocus();
            LiveChatUtil.showKeyboard(input);
        }
    }
}
