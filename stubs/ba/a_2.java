// Stand-in for ba.a_2, an obfuscated interface of a bundled image-crop library: fits an image in a
// view (k) and moves the crop bounds when the view turns (m).
package ba;

import android.graphics.RectF;

public interface a_2 {
    G2.a_2 k(float widthPx, float heightPx, float marginPx, float imageWidth, float scaleX, float imageHeight, float scaleY);

    void m(RectF cropBounds, float currentAngle, G2.a_2 cropViewTargetAspectRatio);
}
