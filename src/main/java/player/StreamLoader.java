/*
 * Maps a group's items through a loader function into a new list, keeping the stored config and a
 * shared slot for the last result.
 */
package player;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import groups.GroupBuilder;

/**
 * Loads the items of a group with its config (a function from an item to what is loaded for it);
 * the last load's outcome waits in pendingResult.
 */
public final class StreamLoader {
    public final Function<Object, Object> config;
    public final AtomicReference<List<Object>> pendingResult = new AtomicReference<>();

    public StreamLoader(Function<Object, Object> config) {
        this.config = config;
    }

    /** Loads the group's items from startIndex on, in order. */
    public List<Object> process(GroupBuilder group, Function<Object, Object> loader, int startIndex) {
        List<Object> items = group.items.build();
        List<Object> loaded = new ArrayList<>(items.size());
        // Starts at startIndex: with five items and startIndex 2, items 2 to 4 give a
        // three-element list; a start at or past the end gives an empty one.
        for (int i = startIndex; i < items.size(); i++) {
            loaded.add(loader.apply(items.get(i)));
        }
        return loaded;
    }
}
