// Stand-in for Glide's RequestBuilder (an AAR): holds the model (what to load) and the options,
// and shows the options' placeholder in the target view. A local file is decoded at once (no
// cache, no background thread) and its listener told; anything else is not loaded.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import imageengine.ImageLoadException;
import imageload.ImageDataSource;
import imagerequest.ImageRequestListener;
import imagetarget.ImageTarget;
import java.io.File;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<T> {
    private final Context context;
    private final Class<T> resourceClass;
    private Object model;
    private RequestOptions options = new RequestOptions();
    private ImageRequestListener<? super T> listener;

    RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    /** Sets what to load on this request and returns it. */
    public RequestBuilder<T> load(String url) {
        this.model = url;
        return this;
    }

    /** Sets a local file to load. */
    public RequestBuilder<T> load(File file) {
        this.model = file;
        return this;
    }

    /** Sets the listener told when the load fails or its resource is ready. */
    public RequestBuilder<T> listener(ImageRequestListener<? super T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This replaces the options held. Glide's apply merges the given options into those already
     * set.
     */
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
        // Only a File is loaded, decoded at once on the caller's thread with no cache. Glide loads
        // any model in the background, caches it and returns a ViewTarget.
        if (model instanceof File) {
            deliver((File) model, view, listener);
        }
        return view;
    }

    /** Decodes file; unless the listener handles the outcome, a decoded image goes into view. */
    @SuppressWarnings("unchecked")
    private <R> void deliver(File file, ImageView view, ImageRequestListener<R> listener) {
        ImageTarget<R> target = new ImageTarget<R>() {
        };
        Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            if (listener == null || !listener.onLoadFailed(new ImageLoadException("Failed to load " + file), file, target, true)) {
                if (options.getErrorId() != 0) {
                    view.setImageResource(options.getErrorId());
                }
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (listener == null || !listener.onResourceReady((R) drawable, file, target, ImageDataSource.LOCAL, true)) {
            view.setImageDrawable(drawable);
        }
    }
}
