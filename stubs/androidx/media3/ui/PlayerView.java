// Stand-in for androidx.media3.ui.PlayerView (Media3 UI, an AAR): only its static a, which shows a
// bitmap as the view's artwork (its background here).
package androidx.media3.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Not a view here, whereas Media3's PlayerView is a FrameLayout.
 */
public final class PlayerView {
    private PlayerView() {}

    public static void a(View view, Bitmap artwork) {
        view.setBackground(artwork == null ? null : new BitmapDrawable(view.getResources(), artwork));
    }
}
