// Stand-in for the image loading library's request listener (Glide's RequestListener, here under
// an obfuscated package): told when a load fails or its resource is ready; true means handled.
package imagerequest;

import imageengine.ImageLoadException;
import imageload.ImageDataSource;
import imagetarget.ImageTarget;

public interface ImageRequestListener<R> {
    boolean onLoadFailed(ImageLoadException exception, Object model, ImageTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ImageTarget<R> target, ImageDataSource dataSource, boolean isFirstResource);
}
