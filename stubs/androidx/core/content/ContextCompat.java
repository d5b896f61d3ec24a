// Stand-in for AndroidX core's ContextCompat (an AAR that no registry here serves): the calls
// go straight to the platform's Context methods, which the API levels in use all have.
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
