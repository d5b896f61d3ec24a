// Stand-in for androidx.core.view.x_2, an obfuscated interface of AndroidX core (an AAR): applies
// window insets to a view.
package androidx.core.view;

import android.view.View;

public interface x_2 {
    E0_2 onApplyWindowInsets(View v, E0_2 insets);
}
