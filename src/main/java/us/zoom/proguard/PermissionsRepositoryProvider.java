/*
 * Hands out one permissions repository for each messenger, created on first request and then
 * reused.
 */
package us.zoom.proguard;

import java.util.Map;
import java.util.WeakHashMap;

/** One permissions repository a messenger. */
public enum PermissionsRepositoryProvider {
    Instance;

    /**
     * MessengerInstance does not override equals, so entries are keyed by identity. WeakHashMap
     * isn't thread-safe, hence the synchronized get.
     */
    private final Map<MessengerInstance, PermissionsRepository> repositories = new WeakHashMap<>();

    /**
     * The first call for a messenger creates and stores the repository; later calls return that
     * same object.
     */
    public synchronized PermissionsRepository get(MessengerInstance inst) {
        PermissionsRepository repository = repositories.get(inst);
        if (repository == null) {
            repository = new PermissionsRepository(inst);
            repositories.put(inst, repository);
        }
        return repository;
    }
}
