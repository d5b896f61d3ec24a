/*
 * Checks candidate centers by rescanning the column at a candidate's horizontal center in image,
 * and keeps the checked centers in possibleCenters. handlePossibleCenter takes the column from
 * three run lengths along a row and counts three vertical runs into the shared
 * crossCheckStateCount array. It then tests their total against the row total, and each run
 * against moduleSize through isModuleSizeMatch. Finally it either records a new center or returns
 * its average with a nearby one. Because the scratch array is reused, calls on one finder must not
 * overlap.
 */
package qrcode.detector;

import bitmap.PointCallback;
import bits.BitGrid;

import java.util.ArrayList;

public final class FinderPatternFinder {
    public final BitGrid image;
    /**
     * Starts empty with room for five; this class only adds entries and never replaces or removes
     * them.
     */
    public final ArrayList possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] crossCheckStateCount;
    public final PointCallback resultPointCallback;

    public FinderPatternFinder(BitGrid image, int startX, int startY, int width, int height, float moduleSize, PointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * j is the row and i the column just past the third run; stateCount holds the three run
     * lengths. Returns null both on rejection and when a new center is only recorded; a non-null
     * result comes only from merging with a stored center.
     */
    public final FinderPattern handlePossibleCenter(int j, int i, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Example: stateCount {3,3,3} with i = 20 gives centerJ = 20 - 3 - 1.5 = 15.5, scanned at
        // column 15.
        float centerJ = i - stateCount[2] - stateCount[1] / 2.0f;
        int column = (int) centerJ;
        // Any vertical run longer than twice the middle horizontal run rejects the candidate.
        int maxCount = stateCount[1] * 2;
        BitGrid bitMatrix = this.image;
        int maxRow = bitMatrix.height;
        int[] counts = this.crossCheckStateCount;
        counts[0] = 0;
        counts[1] = 0;
        counts[2] = 0;
        // Cross-check vertically: count the set run upwards, then the unset run above it
        int row = j;
        while (row >= 0 && bitMatrix.get(column, row) && counts[1] <= maxCount) {
            counts[1] = counts[1] + 1;
            row--;
        }
        float centerI = Float.NaN;
        // Counting starts on row j itself; hitting the top edge inside the middle run, or passing
        // maxCount, leaves centerI as NaN.
        if (row >= 0 && counts[1] <= maxCount) {
            while (row >= 0 && !bitMatrix.get(column, row) && counts[0] <= maxCount) {
                counts[0] = counts[0] + 1;
                row--;
            }
            if (counts[0] <= maxCount) {
                // Then the set run downwards and the unset run below it
                int lowerRow = j + 1;
                while (lowerRow < maxRow && bitMatrix.get(column, lowerRow) && counts[1] <= maxCount) {
                    counts[1] = counts[1] + 1;
                    lowerRow++;
                }
                // Reaching the bottom edge inside the middle run rejects the candidate just as the
                // top edge does.
                if (lowerRow != maxRow && counts[1] <= maxCount) {
                    while (lowerRow < maxRow && !bitMatrix.get(column, lowerRow) && counts[2] <= maxCount) {
                        counts[2] = counts[2] + 1;
                        lowerRow++;
                    }
                    if (counts[2] <= maxCount) {
                        int sum = counts[0] + counts[1] + counts[2];
                        // The vertical total must lie within 40% of the row total: for a total of
                        // 9, |sum - 9| * 5 < 18 allows sums 6 to 12.
                        if (Math.abs(sum - stateCountTotal) * 5 < stateCountTotal * 2 && this.isModuleSizeMatch(counts)) {
                            // Example: set rows 9 to 11 with unset rows 12 to 14 end at lowerRow
                            // 15, so centerI = 15 - 3 - 1.5 = 10.5.
                            centerI = (lowerRow - counts[2]) - (counts[1] / 2.0f);
                        }
                    }
                }
            }
        }
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = stateCountTotal / 3.0f;
            ArrayList<FinderPattern> centers = this.possibleCenters;
            for (FinderPattern center : centers) {
                float est = center.estimatedModuleSize;
                float cx = center.x;
                float cy = center.y;
                // A close match to a known center is merged with it
                if (Math.abs(centerI - cy) <= estimatedModuleSize && Math.abs(centerJ - cx) <= estimatedModuleSize && (Math.abs(estimatedModuleSize - est) <= 1.0f || Math.abs(estimatedModuleSize - est) <= est)) {
                    // Example: stored (15.5, 10.5, 3.0) and new (16, 11, 3.33) give (15.75, 10.75,
                    // about 3.17); the stored entry is left unchanged and nothing is added.
                    return new FinderPattern((cx + centerJ) / 2.0f, (cy + centerI) / 2.0f, (est + estimatedModuleSize) / 2.0f);
                }
            }
            FinderPattern point = new FinderPattern(centerJ, centerI, estimatedModuleSize);
            // A first sighting is stored and reported to the callback, if one is set, but the
            // method still returns null.
            centers.add(point);
            PointCallback callback = this.resultPointCallback;
            if (callback != null) {
                callback.foundPossibleResultPoint(point);
            }
        }
        return null;
    }

    /**
     * Each of the three counts must differ from moduleSize by strictly less than half of it: with
     * moduleSize 3, counts 2 to 4 pass while 1 and 5 fail.
     */
    public final boolean isModuleSizeMatch(int[] counts) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0f;
        for (int index = 0; index < 3; index++) {
            if (Math.abs(moduleSize - counts[index]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }
}
