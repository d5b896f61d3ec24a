// Stand-in for X.p, an obfuscated Compose foundation file (an AAR): z tells whether the system is in
// its dark theme, from the night mode of the composition's context (LocalContext).
package X;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.LocalContextKt;

public final class p {
    private p() {
    }

    public static boolean z(h1.r_2 composer) {
        // Compose's isSystemInDarkTheme reads LocalConfiguration here, not the context's
        // resources.
        Context context = (Context) composer.j(LocalContextKt.getLocalContext());
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
