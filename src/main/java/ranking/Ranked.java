/*
 * Holds an int rank that is fixed at construction.
 */
package ranking;

/**
 * An element with an int rank, ordered by SortComparator's rank ordering (kind 1).
 */
public class Ranked {
    public final int rank;

    public Ranked(int rank) {
        this.rank = rank;
    }
}
