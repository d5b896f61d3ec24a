/*
 * Holds a shared cache key built from the default placeholder.
 */
package ui.state;

import cache.CacheKey;

public abstract class PaginationDefaults {

    public static final CacheKey DefaultKey = new CacheKey(1242292639, DefaultValues.defaultPlaceholder, false);

}
