// Stand-in for n.i_2, AppCompat's AlertDialog (obfuscated name, an AAR): N gives one of its buttons
// (-1 positive, -2 negative, -3 neutral).
package n;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class i_2 extends AlertDialog {
    public i_2(Context context) {
        super(context);
    }

    public Button N(int which) {
        return getButton(which);
    }
}
