// Stand-in for androidx.compose.ui.platform.k0_2, Compose UI's obfuscated UriHandler: a(uri) opens
// the address, here with an ACTION_VIEW intent from the context it was made with.
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class k0_2 {
    private final Context context;

    public k0_2(Context context) {
        this.context = context;
    }

    public void a(String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
