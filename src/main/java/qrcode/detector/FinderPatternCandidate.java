/*
 * Point that also carries an estimated module size and a count; CandidateComparator kind 0 ranks
 * higher counts first and uses the size only to break ties.
 */
package qrcode.detector;

import bitmap.PointBase;

public final class FinderPatternCandidate extends PointBase {
    public final float estimatedModuleSize;
    public final int count;

    public FinderPatternCandidate(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
