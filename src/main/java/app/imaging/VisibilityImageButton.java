/*
 * An ImageButton that records visibility values set through setVisibility, while applyVisibility
 * with false changes what is shown without recording it. getUserSetVisibility reads the recorded
 * value back.
 */
package app.imaging;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {

    public int visibility;

    public final void applyVisibility(int visibility, boolean storeAsUserSet) {
        super.setVisibility(visibility);
        // The field starts at 0, which equals View.VISIBLE, until a value is first stored.
        if (storeAsUserSet) this.visibility = visibility;
    }

    public final int getUserSetVisibility() {
        return this.visibility;
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
