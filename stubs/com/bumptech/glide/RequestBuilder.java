// Stand-in for Glide's RequestBuilder (an AAR): holds the model (what to load) and the options,
// and shows the options' placeholder in the target view; this stand-in loads nothing.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<T> {
    private final Context context;
    private final Class<T> resourceClass;
    private Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    /** Sets what to load on this request and returns it. */
    public RequestBuilder<T> load(String url) {
        this.model = url;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public Object getModel() {
        return model;
    }

    /** Shows the placeholder in view (the load itself is not made here). */
    public ImageView into(ImageView view) {
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        }
        return view;
    }
}
