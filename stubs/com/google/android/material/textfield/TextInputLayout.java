// Stand-in for Material Components' TextInputLayout (com.google.android.material:material, an AAR
// that no registry here serves): a layout around a text box that shows an error under it and an
// icon at its end. Only the members the project calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private CharSequence error;
    private int endIconResId;
    /** The hint's place: expanded inside the box or collapsed above it. */
    public final com.google.android.material.internal.CollapsingTextHelper collapsingTextHelper = new com.google.android.material.internal.CollapsingTextHelper(this);

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The error shown under the text box, or null when none is shown. */
    public CharSequence getError() {
        return error;
    }

    /** Shows the error; null or empty text removes it. */
    public void setError(CharSequence errorText) {
        // The text is only kept, with nothing drawn under the box; Material's TextInputLayout
        // enables and shows its error view for non-empty text.
        error = errorText == null || errorText.length() == 0 ? null : errorText;
    }

    /** Sets the end icon by its drawable resource id; 0 removes it. */
    public void setEndIconDrawable(int resId) {
        endIconResId = resId;
    }

    public int getEndIconResId() {
        return endIconResId;
    }

    /** The views at the text box's end (G); K is its end icon button. */
    public static final class EndLayout {
        public final android.widget.ImageButton K;

        EndLayout(Context context) {
            K = new android.widget.ImageButton(context);
        }
    }

    public final EndLayout G = new EndLayout(getContext());
}
