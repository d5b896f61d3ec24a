// Stand-in for O.d_2, Material's attribute helpers under an obfuscated name: Y reads a boolean
// attribute from the context's theme, or the default when the theme does not set it.
package O;

import android.content.Context;
import android.util.TypedValue;

public final class d_2 {
    private d_2() {
    }

    public static boolean Y(Context context, int attributeResId, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The executor that runs each task at once on the calling thread. */
    public static java.util.concurrent.Executor p() {
        return Runnable::run;
    }
}
