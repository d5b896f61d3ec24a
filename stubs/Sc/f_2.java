// Stand-in for Sc.f_2, Material's TextInputLayout (obfuscated name, an AAR): a field that shows an
// error text under it (none when null).
package Sc;

import android.content.Context;
import android.widget.LinearLayout;

public class f_2 extends LinearLayout {
    private CharSequence error;

    public f_2(Context context) {
        super(context);
    }

    /**
     * This stub only stores the text, while Material also shows it under the field.
     */
    public void setError(CharSequence error) {
        this.error = error;
    }

    public CharSequence getError() {
        return error;
    }
}
