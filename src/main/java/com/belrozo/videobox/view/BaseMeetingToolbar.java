/*
 * Base for a home-page meeting toolbar whose five buttons a subclass creates in initView, which
 * the constructor calls. refresh dims each disabled button. onClick, once set as the buttons'
 * click listener, passes the tapped button's id to the Listener. setupButton gives subclasses one
 * way to size and skin a button.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

/**
 * The meeting toolbar of the home page: Join, Start, Share Screen, Schedule and Call Room. A
 * subclass lays the buttons out (initView) and sets what they show (refresh); a tap on one is told
 * to the toolbar's listener, by the button's id. A disabled button shows dimmed.
 */
public abstract class BaseMeetingToolbar extends LinearLayout implements View.OnClickListener {

    /** Told which button of the toolbar was tapped (R.id.btnJoin, btnStart, btnShareScreen, btnSchedule, btnCallRoom). */
    public interface Listener {
        void onToolbarButtonClick(int buttonId);
    }

    protected ToolbarButton btnJoin;
    protected ToolbarButton btnStart;
    protected ToolbarButton btnShareScreen;
    protected ToolbarButton btnSchedule;
    protected ToolbarButton btnCallRoom;
    private Listener listener;

    public BaseMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs inside this constructor, before the subclass's own field initialisers. So
        // a value it assigns to a subclass field that has an initialiser is overwritten
        // afterwards.
        initView(context);
    }

    protected abstract void initView(Context context);

    /** Where the toolbar shows its pages and dialogs on a tablet. */
    protected abstract FragmentManager getTabletFragmentMgr();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Gives the button its background and makes it size by size pixels. */
    protected void setupButton(ToolbarButton button, int size, int backgroundRes) {
        if (button == null) {
            return;
        }
        button.setBackgroundResource(backgroundRes);
        ViewGroup.LayoutParams lp = button.getLayoutParams();
        // Sets exact width and height when the button already has layout params; a button without
        // them gets only minimum sizes.
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            button.setLayoutParams(lp);
        } else {
            button.setMinimumWidth(size);
            button.setMinimumHeight(size);
        }
    }

    /** Shows each button dimmed while it is disabled. */
    public void refresh() {
        for (ToolbarButton button : new ToolbarButton[] {btnJoin, btnStart, btnShareScreen, btnSchedule, btnCallRoom}) {
            if (button != null) {
                // Alpha is 1 when enabled and 0.5 when disabled; buttons that initView left null
                // are skipped.
                button.setAlpha(button.isEnabled() ? 1f : 0.5f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on disabled views, or taps with no listener set, are dropped.
        if (listener != null && v != null && v.isEnabled()) {
            listener.onToolbarButtonClick(v.getId());
        }
    }
}
