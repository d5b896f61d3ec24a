// Stand-in for ig.o, an obfuscated class of a support library (not published under this name): f
// gives the colour of a theme attribute or of a colour resource in a context's theme (the card
// rows' ripple and link colours name attributes); an id that is neither (an attribute the app's
// resources do not hold) gives 0, as an unset theme colour does in ColorUtils.
package ig;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class o {
    private o() {
    }

    public static int f(int colorRes, Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(colorRes, value, true)) {
            return value.resourceId != 0 && (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT)
                    ? context.getResources().getColor(value.resourceId, context.getTheme())
                    : value.data;
        }
        try {
            return context.getResources().getColor(colorRes, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
