/*
 * Point built from PointBase's position plus a fixed estimated module size; FinderPatternFinder
 * creates these and averages two of them when merging.
 */
package qrcode.detector;

import bitmap.PointBase;

public final class FinderPattern extends PointBase {
    public final float estimatedModuleSize;

    public FinderPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
