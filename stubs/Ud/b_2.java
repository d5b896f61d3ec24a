// Stand-in for Ud.b_2, the start of the chat SDK's audio/video library under an obfuscated name:
// a keeps the context the library runs with.
package Ud;

import android.content.Context;

public final class b_2 {
    public static volatile Context context;

    private b_2() {
    }

    public static void a(Context appContext) {
        context = appContext;
    }
}
