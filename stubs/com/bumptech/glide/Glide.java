// Stand-in for Glide (an image loading library shipped as an AAR): with gives the request manager
// of a context. This stand-in fetches and decodes nothing: a request shows its placeholder.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /**
     * A new l_2 on every call, unlike Glide, whose with reuses one request manager per context's
     * lifecycle.
     */
    public static l_2 with(Context context) {
        return new l_2(context);
    }
}
