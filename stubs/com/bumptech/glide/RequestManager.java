// Stand-in for Glide's RequestManager (an AAR): starts requests for one context.
package com.bumptech.glide;

import android.content.Context;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request whose result is an animated GIF. */
    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(context, GifDrawable.class);
    }

    /** A request for a drawable made from a local file. */
    public RequestBuilder<android.graphics.drawable.Drawable> load(java.io.File file) {
        return new RequestBuilder<>(context, android.graphics.drawable.Drawable.class).load(file);
    }
}
