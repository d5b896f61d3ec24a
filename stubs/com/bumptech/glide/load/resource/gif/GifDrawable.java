// Stand-in for Glide's GifDrawable (an AAR): the type of an animated GIF result.
package com.bumptech.glide.load.resource.gif;

/**
 * Not a Drawable here, unlike Glide's.
 */
public class GifDrawable {
}
