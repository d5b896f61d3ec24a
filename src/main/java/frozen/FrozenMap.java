/*
 * Copies the given map into a LinkedHashMap, keeping its iteration order, and wraps the copy as
 * unmodifiable, so later changes to the source never show. get, asMap and getKeys all read that
 * copy.
 */
package frozen;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map that can't be changed once made; its keys keep the order they were put in. */
public final class FrozenMap<K, V> {
    /** The map with no entries. */
    public static final FrozenMap<Object, Object> EMPTY = new FrozenMap<>(Collections.emptyMap());

    private final Map<K, V> entries;

    public FrozenMap(Map<? extends K, ? extends V> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public static <K, V> FrozenMap<K, V> of(K key, V value) {
        return new FrozenMap<>(Collections.singletonMap(key, value));
    }

    public V get(Object key) {
        return entries.get(key);
    }

    public Map<K, V> asMap() {
        // This is the unmodifiable view itself, so callers can read it, but put or remove throws.
        return entries;
    }

    public FrozenSet<K> getKeys() {
        // A new set view on each call that iterates the keys in insertion order. Its iterator's
        // remove throws, because the key set belongs to an unmodifiable map.
        return new FrozenSet<K>() {
            @Override
            public Iterator<K> iterator() {
                return entries.keySet().iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
