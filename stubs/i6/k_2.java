// Stand-in for an obfuscated class of the Coil image loader (an AAR, not published under this
// name): the options of one image request; a is the context the request runs in.
package i6;

import android.content.Context;

public class k_2 {
    public final Context a;

    public k_2(Context context) {
        this.a = context;
    }
}
