/*
 * View that reports a window system-UI visibility of 0 when kind is 1, and defers to the
 * superclass for any other kind.
 */
package app.banner;

import android.content.Context;
import android.view.View;

public final class SystemUiView extends View {
    public final int kind;

    public SystemUiView(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public int getWindowSystemUiVisibility() {
        switch (this.kind) {
            case 1:
                return 0;
        }
        return super.getWindowSystemUiVisibility();
    }
}
