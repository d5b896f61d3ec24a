package us.zoom.proguard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the module that serves an interface; each module registers its services when it starts. */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public <T> void registerService(Class<T> type, T service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
