/*
 * Collects items for a set of track types; the set is kept as passed, and the items accumulate in
 * a frozen-list builder.
 */
package groups;

import java.util.Set;

import frozen.FrozenListBuilder;

/** Builds a group of items (such as a sequence of edited media) for the given track types. */
public final class GroupBuilder {
    public final Set<Integer> trackTypes;
    public final FrozenListBuilder<Object> items = new FrozenListBuilder<>(4);

    public GroupBuilder(Set<Integer> trackTypes) {
        this.trackTypes = trackTypes;
    }
}
