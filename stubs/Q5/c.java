// Stand-in for Q5.c, Material's resource helpers under an obfuscated name: D reads a dimension in
// pixels from a styled attribute array; a value that refers to a theme attribute is resolved
// through the theme.
package Q5;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public final class c {
    private c() {
    }

    public static int D(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray themed = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int dimension = themed.getDimensionPixelSize(0, defaultValue);
        themed.recycle();
        return dimension;
    }
}
