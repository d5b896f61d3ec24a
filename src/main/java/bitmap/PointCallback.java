/*
 * Lets a finder report each candidate point while its search is still running.
 */
package bitmap;

/**
 * Told of each point a finder comes across while it searches an image.
 */
public interface PointCallback {
    void foundPossibleResultPoint(PointBase point);
}
