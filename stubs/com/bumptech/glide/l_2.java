// Stand-in for com.bumptech.glide.l_2, the obfuscated name of Glide's request manager inside the
// library's AAR: the same manager as RequestManager (Glide.with gives one); f clears a view's
// request.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class l_2 extends RequestManager {

    l_2(Context context) {
        super(context);
    }

    /** Clears the request shown in view: the view's image is removed (loads here end at once). */
    public void f(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }
}
