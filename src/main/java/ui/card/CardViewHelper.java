/*
 * Builds and keeps the background and foreground drawables of a MaterialCardView. The constructor
 * makes the background shape from the style attributes, may override every corner size, then calls
 * setShapeAppearance, which pushes one shape model to the background, the foreground and, once it
 * exists, the ripple shape. The foreground is the plain foreground shape or a lazily built stack
 * of three layers: ripple, foreground shape and checked icon. Which one is used depends on whether
 * the card, or the ancestor it copies state from, is clickable. Both drawables are wrapped in
 * CardInsetDrawable, whose insets come from max elevation and corner size when compat padding is
 * on.
 */
package ui.card;

import app.audience2.ChoiceClickListener;

import common.TextUtils2;

import shape.BubbleHolder;
import shape.CutCornerTreatment;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;

import listeners.CheckableOwnerA;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.W_2;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

import ui.styles.StyleableAttrs;
import motion.InterpolatorHolder;

public final class CardViewHelper {
    /**
     * An empty ColorDrawable on API 28 and below, null above; setCheckedIcon puts it in the
     * checked-icon slot when given null.
     */
    public static final ColorDrawable compatBackground;
    /**
     * About 0.7071, so 1 − COS_45_DEG ≈ 0.2929 is the share of a rounded corner's size that
     * content must move in to clear the arc.
     */
    public static final double COS_45_DEG = Math.cos(Math.toRadians(45));
    public final BubbleHolder backgroundShapeDrawable;
    public final MaterialCardView cardView;
    public Drawable checkedIcon;
    public ColorStateList checkedIconTint;
    public ValueAnimator checkedAnimator;
    public final TimeInterpolator checkedInterpolator;
    public final int checkedAnimDurationIn;
    public final int checkedAnimDurationOut;
    public boolean checkable;
    public Drawable foreground;
    public LayerDrawable layerDrawable;
    public RippleDrawable rippleDrawable;
    /**
     * 0 means the checked icon is hidden and 1 means fully shown. It is the start value of the
     * next animation and scales that animation's duration.
     */
    public float checkedProgress = 0.0f;
    /**
     * Base content padding. updateContentPadding adds the corner insets to it before passing it to
     * the card.
     */
    public final Rect contentPadding = new Rect();
    /**
     * When true, updateCardBackground leaves the card's background as it is and only rewraps the
     * foreground.
     */
    public boolean foregroundSet = false;
    public BubbleHolder rippleShapeDrawable;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList strokeColor;
    public final BubbleHolder foregroundShapeDrawable;
    /**
     * Only the END and BOTTOM bits are read. They move the checked-icon layer to the end or bottom
     * edge in updateLayerInsets.
     */
    public int gravity;
    /**
     * In updateLayerInsets this is the edge margin on every side, and it is subtracted together
     * with paddingRight from the card's width or height.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;

    static {
        // Decided once, when the class loads, from the running SDK level.
        compatBackground = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new ColorDrawable() : null;
    }

    public CardViewHelper(MaterialCardView v, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.cardView = v;
        BubbleHolder background = new BubbleHolder(v.getContext(), attrs, defStyleAttr, defStyleRes);
        this.backgroundShapeDrawable = background;
        // The elevation overlay is set up on the new background before its shadow colour and shape
        // model are changed.
        background.initializeElevationOverlay(v.getContext());
        this.backgroundShapeDrawable.setShadowColor(Color.DKGRAY);
        ChoiceClickListener builder = this.backgroundShapeDrawable.getShapeAppearanceModel().toBuilder();
        // Index 3, when present, sets all four corner sizes on a builder copied from the
        // background's current shape model.
        TypedArray a = v.getContext().obtainStyledAttributes(attrs, StyleableAttrs.MaterialCardView, defStyleAttr, 2132017498);
        if (a.hasValue(3)) {
            builder.setAllCornerSizes(a.getDimension(3, 0.0f));
        }
        // Created before setShapeAppearance so that the call below gives it the same model as the
        // background.
        this.foregroundShapeDrawable = new BubbleHolder();
        setShapeAppearance(builder.build());
        // Falls back to the default interpolator, and each duration to 300 ms, when the theme does
        // not resolve the attribute.
        this.checkedInterpolator = TextUtils2.resolveInterpolator(v.getContext(), 2130969818, InterpolatorHolder.DEFAULT_INTERPOLATOR);
        this.checkedAnimDurationIn = TextUtils2.resolveDuration(v.getContext(), 2130969808, 300);
        this.checkedAnimDurationOut = TextUtils2.resolveDuration(v.getContext(), 2130969807, 300);
        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        a.recycle();
    }

    /**
     * Inset needed so content clears a corner: rounded corners use (1 − cos45°)·size, about
     * 0.293·size; cut corners use size/2; any other treatment 0. Example: size 16 gives 4.69
     * rounded, 8 cut.
     */
    public static float computeCornerScale(TextUtils2 treatment, float shapePadding) {
        if (treatment instanceof RoundedCornerTreatment) {
            return (float) ((1.0d - COS_45_DEG) * shapePadding);
        }
        return treatment instanceof CutCornerTreatment ? shapePadding / 2.0f : 0.0f;
    }

    /**
     * Builds each piece at most once. Later calls return the same stack, so changes go through
     * setDrawableByLayerId or setLayerInset, not by building a new one.
     */
    public final LayerDrawable ensureContentDrawable() {
        if (this.rippleDrawable == null) {
            // The ripple gets its own shape copy as a mask; setShapeAppearance keeps that copy up
            // to date from then on.
            this.rippleShapeDrawable = new BubbleHolder(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShapeDrawable);
        }
        if (this.layerDrawable == null) {
            Drawable[] layers = {this.rippleDrawable, this.foregroundShapeDrawable, this.checkedIcon};
            this.layerDrawable = new LayerDrawable(layers);
            // Layer index 2 is the checked icon. Its id lets setCheckedIcon swap it, and
            // updateLayerInsets positions index 2.
            this.layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.layerDrawable;
    }

    /**
     * The largest inset of the four corners, each measured at its resolved size. Example: one
     * rounded corner of 16 and the others cut at 8 gives max(4.69, 4) = 4.69.
     */
    public final float getMaxCornerInset() {
        return Math.max(
                Math.max(
                        computeCornerScale(this.shapeAppearanceModel.topLeftCorner, this.backgroundShapeDrawable.getTopLeftCornerResolvedSize()),
                        computeCornerScale(this.shapeAppearanceModel.topRightCorner, this.backgroundShapeDrawable.getTopRightCornerResolvedSize())
                ),
                Math.max(
                        computeCornerScale(this.shapeAppearanceModel.bottomRightCorner, this.backgroundShapeDrawable.getBottomRightCornerResolvedSize()),
                        computeCornerScale(this.shapeAppearanceModel.bottomLeftCorner, this.backgroundShapeDrawable.getBottomLeftCornerResolvedSize())
                )
        );
    }

    public final CardInsetDrawable wrapInsetDrawable(Drawable drawable) {
        int vertical;
        int horizontal;
        // Without compat padding both insets are 0 and the drawable fills the card.
        if (this.cardView.getUseCompatPadding()) {
            float verticalInset = this.cardView.getMaxCardElevation() * 1.5f + (isCornerOverlapPrevented() ? getMaxCornerInset() : 0.0f);
            float horizontalInset = this.cardView.getMaxCardElevation() + (isCornerOverlapPrevented() ? getMaxCornerInset() : 0.0f);
            // Values are rounded up to whole pixels. Example: max elevation 4 with corner inset
            // 4.69 gives horizontal ceil(8.69) = 9 and vertical ceil(10.69) = 11; without corner
            // prevention, 4 and 6.
            horizontal = (int) Math.ceil(horizontalInset);
            vertical = (int) Math.ceil(verticalInset);
        } else {
            horizontal = 0;
            vertical = 0;
        }
        return new CardInsetDrawable(drawable, horizontal, vertical, horizontal, vertical);
    }

    /**
     * True only when all three hold: overlap prevention on, a round-rect background, and compat
     * padding on.
     */
    public final boolean isCornerOverlapPrevented() {
        return this.cardView.getPreventCornerOverlap() && this.backgroundShapeDrawable.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    /**
     * Places the checked-icon layer inside the card of the given size. It does nothing until
     * ensureContentDrawable has built the stack.
     */
    public final void updateLayerInsets(int cardWidth, int cardHeight) {
        int contentPaddingLeft;
        if (this.layerDrawable != null) {
            int horizontalPadding = 0;
            int verticalPadding = 0;
            if (this.cardView.getUseCompatPadding()) {
                float verticalInset = this.cardView.getMaxCardElevation() * 1.5f + (isCornerOverlapPrevented() ? getMaxCornerInset() : 0.0f);
                float horizontalInset = this.cardView.getMaxCardElevation() + (isCornerOverlapPrevented() ? getMaxCornerInset() : 0.0f);
                // Doubled because the card's insets take space on both opposite sides. Example:
                // max elevation 4 gives vertical ceil(12) = 12 and horizontal 8.
                verticalPadding = (int) Math.ceil((verticalInset * 2.0f));
                horizontalPadding = (int) Math.ceil((horizontalInset * 2.0f));
            }
            // With END gravity the icon's start inset is the remaining width, otherwise the
            // margin. Example: width 200, paddingLeft 16, paddingRight 24, no compat: END gives
            // start 160 and end 16, so the icon slot sits 16 from the end edge.
            int paddingStart = (this.gravity & Gravity.END) == Gravity.END ? (cardWidth - this.paddingLeft) - this.paddingRight - horizontalPadding : this.paddingLeft;
            // BOTTOM swaps the vertical pair the same way: bottom gets the margin and top gets the
            // remaining height.
            int paddingBottom = (this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? this.paddingLeft : (cardHeight - this.paddingLeft) - this.paddingRight - verticalPadding;
            int paddingEnd = (this.gravity & Gravity.END) == Gravity.END ? this.paddingLeft : (cardWidth - this.paddingLeft) - this.paddingRight - horizontalPadding;
            int paddingTop = (this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? (cardHeight - this.paddingLeft) - this.paddingRight - verticalPadding : this.paddingLeft;
            // Touches W_2 so its static state is initialized.
            WeakHashMap viewMap = W_2.a;
            // In right-to-left layout, start and end are swapped so that the position is mirrored
            // into the left and right insets.
            if (this.cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                contentPaddingLeft = paddingEnd;
                paddingEnd = paddingStart;
            } else {
                contentPaddingLeft = paddingStart;
            }
            // Insets are always given as left, top, right, bottom, whatever the layout direction.
            this.layerDrawable.setLayerInset(2, contentPaddingLeft, paddingTop, paddingEnd, paddingBottom);
        }
    }

    /**
     * Does nothing while no checked icon is set. The non-animated path snaps alpha and progress
     * straight to the end state.
     */
    public final void animateCheckedIcon(boolean checked, boolean animate) {
        if (this.checkedIcon != null) {
            if (animate) {
                float end = checked ? 1.0f : 0.0f;
                // The duration is scaled by the distance left to go. Example: progress 0.4 turning
                // checked with 300 ms gives distance 0.6, so 180 ms.
                float distance = checked ? 1.0f - this.checkedProgress : this.checkedProgress;
                // Any running animator is cancelled first, so only one animator drives
                // checkedProgress.
                if (this.checkedAnimator != null) {
                    this.checkedAnimator.cancel();
                    this.checkedAnimator = null;
                }
                this.checkedAnimator = ValueAnimator.ofFloat(this.checkedProgress, end);
                // The update listener is given this helper.
                this.checkedAnimator.addUpdateListener(new CheckableOwnerA(this, 4));
                this.checkedAnimator.setInterpolator(this.checkedInterpolator);
                this.checkedAnimator.setDuration((long) ((checked ? this.checkedAnimDurationIn : this.checkedAnimDurationOut) * distance));
                this.checkedAnimator.start();
                return;
            }
            // Alpha 255 or 0 matches progress 1 or 0, so a later animation starts from the shown
            // state.
            this.checkedIcon.setAlpha(checked ? 255 : 0);
            this.checkedProgress = checked ? 1.0f : 0.0f;
        }
    }

    public final void setCheckedIcon(Drawable drawable) {
        if (drawable != null) {
            // mutate lets the tint apply to this icon without changing drawables that share its
            // constant state.
            Drawable icon = drawable.mutate();
            this.checkedIcon = icon;
            icon.setTintList(this.checkedIconTint);
            // The new icon takes the card's current checked state at once, without animating.
            animateCheckedIcon(this.cardView.isChecked(), false);
        } else {
            // Null input stores compatBackground, which is itself null above API 28, and skips
            // tint and state sync.
            this.checkedIcon = compatBackground;
        }
        // If the stack already exists, its checked layer is replaced in place; otherwise
        // ensureContentDrawable picks up the new icon later.
        if (this.layerDrawable != null) {
            this.layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(ShapeAppearanceModel shape) {
        this.shapeAppearanceModel = shape;
        this.backgroundShapeDrawable.setShapeAppearanceModel(shape);
        // Shadow bitmap drawing is turned on only when the shape is not a round rect.
        this.backgroundShapeDrawable.setShadowBitmapDrawingEnable(!this.backgroundShapeDrawable.isRoundRect());
        if (this.foregroundShapeDrawable != null) {
            this.foregroundShapeDrawable.setShapeAppearanceModel(shape);
        }
        // The ripple shape exists only after ensureContentDrawable has run.
        if (this.rippleShapeDrawable != null) {
            this.rippleShapeDrawable.setShapeAppearanceModel(shape);
        }
    }

    /**
     * Returns true if the card is clickable. Otherwise it climbs through views that duplicate
     * their parent's state and returns whether the first one that does not is clickable.
     */
    public final boolean hasClickableParent() {
        View v = this.cardView;
        if (v.isClickable()) {
            return true;
        }
        ViewParent parent = v.getParent();
        View view = v;
        // Stops at the first view that does not copy parent state, or when the parent is not a
        // View, for example the view root.
        while (view.isDuplicateParentStateEnabled() && (parent instanceof View)) {
            view = (View) parent;
            parent = parent.getParent();
        }
        return view.isClickable();
    }

    public final void updateForeground() {
        Drawable oldForeground = this.foreground;
        // A clickable card or ancestor gets the ripple and checked-icon stack; otherwise only the
        // foreground shape.
        Drawable newForeground = hasClickableParent() ? ensureContentDrawable() : this.foregroundShapeDrawable;
        this.foreground = newForeground;
        // The card is touched only when the drawable's identity changes.
        if (oldForeground != newForeground) {
            // An existing inset wrapper is reused, keeping its insets; otherwise the new drawable
            // is wrapped with freshly computed insets.
            if (this.cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) this.cardView.getForeground()).setDrawable(newForeground);
            } else {
                this.cardView.setForeground(wrapInsetDrawable(newForeground));
            }
        }
    }

    /**
     * Pushes contentPadding plus an equal corner inset on every side to the card.
     */
    public final void updateContentPadding() {
        int leftInset = 0;
        int rightInset = 0;
        int topInset = 0;
        int bottomInset = 0;
        // Insets apply when overlap prevention is on and the shape is not a round rect, or when
        // isCornerOverlapPrevented holds.
        if ((this.cardView.getPreventCornerOverlap() && !this.backgroundShapeDrawable.isRoundRect()) || isCornerOverlapPrevented()) {
            float cornerPadding = getMaxCornerInset();
            float horizontalPadding = 0.0f;
            // With compat padding, the part of the card radius already covered, 0.2929 × radius,
            // is taken off.
            if (this.cardView.getPreventCornerOverlap() && this.cardView.getUseCompatPadding()) {
                horizontalPadding = (float) ((1.0d - COS_45_DEG) * this.cardView.getCardViewRadius());
            }
            // Truncated toward zero. Example: corner inset 4.69 minus 0.2929 × 8 = 2.34 gives 2 px
            // on each side.
            int insets = (int) (cornerPadding - horizontalPadding);
            leftInset = insets;
            rightInset = insets;
            topInset = insets;
            bottomInset = insets;
        }
        Rect rect = this.contentPadding;
        this.cardView.setAncestorContentPadding(rect.left + leftInset, rect.top + topInset, rect.right + rightInset, rect.bottom + bottomInset);
    }

    public final void updateCardBackground() {
        // The background is replaced only while foregroundSet is false.
        if (!this.foregroundSet) {
            this.cardView.setBackgroundInternal(wrapInsetDrawable(this.backgroundShapeDrawable));
        }
        // The foreground is rewrapped on every call, so its insets follow the current elevation
        // and corner values.
        this.cardView.setForeground(wrapInsetDrawable(this.foreground));
    }
}
