// Stand-in for Glide's Transition (an AAR): how a ready resource is shown; none is run here.
package com.bumptech.glide.request.transition;

/**
 * Empty here, unlike Glide's, which declares transition.
 */
public interface Transition<R> {
}
