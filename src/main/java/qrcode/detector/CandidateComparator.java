/*
 * Comparator over FinderPatternCandidate objects whose ordering depends on kind. Kind 0 puts
 * higher counts first and breaks ties by closeness to averageModuleSize. Any other kind orders by
 * distance from averageModuleSize, largest first. Both branches cast their arguments, so other
 * element types throw ClassCastException.
 */
package qrcode.detector;

import java.io.Serializable;
import java.util.Comparator;

public final class CandidateComparator implements Serializable, Comparator {
    public final int kind;
    public final float averageModuleSize;

    public CandidateComparator(float averageModuleSize, int kind) {
        this.kind = kind;
        this.averageModuleSize = averageModuleSize;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                FinderPatternCandidate a = (FinderPatternCandidate) first;
                FinderPatternCandidate b = (FinderPatternCandidate) second;
                
                // Higher count first, then closer to the average module size
                int countCompare = Integer.compare(b.count, a.count);
                if (countCompare != 0) {
                    return countCompare;
                }
                
                float diffA = Math.abs(a.estimatedModuleSize - this.averageModuleSize);
                float diffB = Math.abs(b.estimatedModuleSize - this.averageModuleSize);
                // Example with average 3.0 and equal counts: sizes 2.5 and 4.0 give diffs 0.5 and
                // 1.0, so the 2.5 candidate sorts first.
                return Float.compare(diffA, diffB);
            }
            default: {
                FinderPatternCandidate candidateA = (FinderPatternCandidate) first;
                FinderPatternCandidate candidateB = (FinderPatternCandidate) second;
                
                // Furthest from the average module size first
                float diffB = Math.abs(candidateB.estimatedModuleSize - this.averageModuleSize);
                float diffA = Math.abs(candidateA.estimatedModuleSize - this.averageModuleSize);
                // The arguments are swapped, so with average 3.0 a size 4.0 candidate (diff 1.0)
                // sorts before a size 2.5 one (diff 0.5); equal diffs compare as 0.
                return Float.compare(diffB, diffA);
            }
        }
    }
}
