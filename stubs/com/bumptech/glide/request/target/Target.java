// Stand-in for Glide's Target (an AAR): where a loaded resource goes.
package com.bumptech.glide.request.target;

public interface Target<R> {
    /**
     * Glide's onResourceReady also takes a Transition.
     */
    void onResourceReady(R resource);
}
