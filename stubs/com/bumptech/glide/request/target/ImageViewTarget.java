// Stand-in for Glide's ImageViewTarget (an AAR): a target that puts a ready resource into its image view.
package com.bumptech.glide.request.target;

import android.widget.ImageView;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> implements Target<Z> {
    protected final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    /**
     * The transition is ignored here, unlike Glide, which runs one when given.
     */
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        setResource(resource);
    }

    @Override
    public void onResourceReady(Z resource) {
        setResource(resource);
    }

    protected abstract void setResource(Z resource);
}
