// Stand-in for AndroidX AppCompat's AlertDialog (an AAR): the platform's AlertDialog under
// AppCompat's name.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }
}
