/*
 * Mutable holder for one launcher's views, window layout parameters and badge state. It is shared
 * by this package's coroutine tasks and animator listeners, which read fields such as fabState,
 * bottomView and alphaView directly. Fields start null and are filled by the setters or by direct
 * assignment. The readers shown null-check the fields they use.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.BubbleViewHolder;

public final class LauncherViews {

    public BubbleViewHolder fabState;
    public View alphaView;
    public View layout;
    public ViewGroup container;
    public android.view.View bottomView;

    public TextView badgeView;
    /**
     * Boxed so that null can mean no count has been set, which is different from a count of 0.
     */
    public Integer badgeCount;

    public WindowManager.LayoutParams layoutParams;

    /**
     * A second set of window parameters, kept separately from layoutParams, which has the only
     * getter and setter.
     */
    public WindowManager.LayoutParams hiddenLayoutParams;
    public LauncherDragListener stateHolder;

    /** The window's top view and toggle button, as the bubble's avatar finds them. */
    public binding.LauncherBinding binding;

    public final TextView getBadgeView() {
        return badgeView;
    }

    public final Integer getBadgeCount() {
        return badgeCount;
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public final void setFabState(BubbleViewHolder fabState) {
        this.fabState = fabState;
    }

    /**
     * Accepts a ConstraintLayout but stores it in a View field, so readers of layout see only View
     * methods unless they cast.
     */
    public final void setLayout(ConstraintLayout layout) {
        this.layout = layout;
    }

    public final void setContainer(ConstraintLayout container) {
        this.container = container;
    }

    public final void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
    }

    public final void setLayoutParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }
}
