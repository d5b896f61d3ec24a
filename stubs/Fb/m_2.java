// Stand-in for Fb.m_2, an obfuscated view class of an outside layout SDK (an AAR): the image view of
// a media item.
package Fb;

import android.content.Context;
import android.widget.ImageView;

public class m_2 extends ImageView {
    public m_2(Context context) {
        super(context);
    }
}
