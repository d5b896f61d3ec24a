// Stand-in for Y9.a_2, Material's theme overlay helper under an obfuscated name: a wraps a context
// in the theme overlay its attributes name. Material's overlay attribute is not in this build, so
// no overlay is found and the context is given back as it is.
package Y9;

import android.content.Context;
import android.util.AttributeSet;

public final class a_2 {
    private a_2() {
    }

    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike Material's, attrs and styles are ignored here.
        return context;
    }
}
