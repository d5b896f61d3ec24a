// Stand-in for Material's MaterialButton (an AAR, not on a Maven class path): a button that can be
// checkable, with a stroke width, telling its listeners each checked state it is set to.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

import java.util.ArrayList;

public class MaterialButton extends Button implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MaterialButton button, boolean isChecked);
    }

    private final ArrayList<OnCheckedChangeListener> listeners = new ArrayList<>();
    /**
     * Material's button is not checkable unless set so; here it starts checkable.
     */
    private boolean checkable = true;
    private boolean checked;
    private int strokeWidth;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Material's also skips disabled buttons; this does not look at isEnabled.
        if (checkable && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            for (OnCheckedChangeListener listener : new ArrayList<>(listeners)) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void addOnCheckedChangeListener(OnCheckedChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnCheckedChangeListener(OnCheckedChangeListener listener) {
        listeners.remove(listener);
    }
}
