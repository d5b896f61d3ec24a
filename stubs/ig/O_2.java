// Stand-in for ig.O_2, an obfuscated class of the chat SDK (an AAR): j shows the string of a
// resource id as a short toast in the application the widget runs in (nothing before it knows it).
package ig;

import android.content.Context;
import android.widget.Toast;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

public final class O_2 {
    private O_2() {
    }

    public static void j(int stringRes) {
        Context context = MobilistenInitProvider.getApplicationContext();
        if (context != null) {
            Toast.makeText(context, context.getString(stringRes), Toast.LENGTH_SHORT).show();
        }
    }
}
