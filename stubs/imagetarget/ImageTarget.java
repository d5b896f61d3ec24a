// Stand-in for the image loading library's target (Glide's Target): where a loaded resource goes.
package imagetarget;

/**
 * Glide's Target also declares load, size and request callbacks; this one declares none.
 */
public interface ImageTarget<R> {
}
