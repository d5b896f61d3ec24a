/*
 * A Button with only the code and layout-inflation constructors, adding no behaviour of its own.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button of the app. */
public class ZMButton extends Button {

    public ZMButton(Context context) {
        super(context);
    }

    public ZMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
