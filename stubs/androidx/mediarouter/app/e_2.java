// Stand-in for an obfuscated dialog of androidx.mediarouter (an AAR): the media route chooser,
// a plain dialog here, dismissed when the screen goes off.
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;

public class e_2 extends Dialog {
    public e_2(Context context) {
        super(context);
    }
}
