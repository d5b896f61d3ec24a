/*
 * A plain TextView subclass plus a shared movement method that views can install with
 * setMovementMethod so that their link spans respond to taps.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view of the app whose links may be tapped. */
public class ZMTextView extends TextView {

    public ZMTextView(Context context) {
        super(context);
    }

    public ZMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the links in a text be tapped, while taps elsewhere go to the view as usual. */
    public static class ClickableMovementMethod extends LinkMovementMethod {
        private static ClickableMovementMethod instance;

        /**
         * The instance is made on the first call and returned on every later call, so all views
         * share it.
         */
        public static ClickableMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableMovementMethod();
            }
            return instance;
        }
    }
}
