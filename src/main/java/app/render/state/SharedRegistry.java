/*
 * One process-wide static LinkedHashMap, exposed under two names that both point to the same map.
 */
package app.render.state;

import java.util.LinkedHashMap;

public abstract class SharedRegistry {
    public static final LinkedHashMap registry = new LinkedHashMap();
    public static final LinkedHashMap registryRef = registry;
}
