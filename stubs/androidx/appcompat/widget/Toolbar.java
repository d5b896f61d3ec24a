// Stand-in for androidx.appcompat's Toolbar (an AAR, not on a Maven class path): a bar that keeps
// a title and a subtitle. It lays out no children.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class Toolbar extends ViewGroup {
    private CharSequence title;
    private CharSequence subtitle;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
