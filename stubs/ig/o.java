// Stand-in for ig.o, an obfuscated class of a support library (not published under this name): f
// gives the colour of a colour resource in a context's theme.
package ig;

import android.content.Context;

public final class o {
    private o() {
    }

    public static int f(int colorRes, Context context) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
