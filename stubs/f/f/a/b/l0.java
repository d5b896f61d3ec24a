// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): the
// default renderers factory of a context.
package f.f.a.b;

import android.content.Context;

public class l0 {
    public final Context context;

    public l0(Context context) {
        this.context = context;
    }
}
