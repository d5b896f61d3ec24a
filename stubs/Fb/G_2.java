// Stand-in for Fb.G_2, an obfuscated view class of an outside layout SDK (an AAR): the frame a video
// or web media item is shown in.
package Fb;

import android.content.Context;
import android.widget.FrameLayout;

public class G_2 extends FrameLayout {
    public G_2(Context context) {
        super(context);
    }
}
