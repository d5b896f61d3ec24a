// Stand-in for android.support.v4.media.session.h, an obfuscated media controller of AndroidX
// media (an AAR) for API 29 and above; it works as g_2 does.
package android.support.v4.media.session;

import android.content.Context;

public class h extends g_2 {
    public h(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
