// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (AndroidX core, an AAR): told the
// window insets a view is given, it hands back the insets the view goes on with.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
