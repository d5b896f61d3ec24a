/*
 * Freezes a group's item list into a sequence once, at construction.
 */
package export;

import frozen.FrozenList;
import groups.GroupBuilder;

/** The edited items played one after the other, for the group's track types. */
public final class ItemSequence {
    public final FrozenList<Object> items;

    public ItemSequence(GroupBuilder group) {
        this.items = group.items.build();
    }
}
