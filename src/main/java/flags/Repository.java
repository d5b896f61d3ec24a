/*
 * Seven remote-data calls, each in the Java shape of a Kotlin suspend function: the continuation
 * is always the last argument and every call returns Object. sync and syncCache take their
 * arguments in the same order (source, a boolean, token, options), so one can stand in for the
 * other at a call site by name alone.
 */
package flags;

import kotlin.coroutines.Continuation;

/**
 * The feature flags' remote data, read and synced as suspending calls through the given
 * continuation (RetryContinuation, StatusCheckContinuation, SyncContinuation, CacheSyncContinuation,
 * ErrorHandlingContinuation, ItemLoadContinuation and RepositoryFetchContinuation resume them).
 */
public interface Repository {
    Object fetchMe(Object request, Continuation continuation);

    Object rawJson(Object key, boolean force, Continuation continuation);

    Object sync(Object source, boolean force, Object token, Object options, Continuation continuation);

    Object syncCache(Object source, boolean rebuild, Object token, Object options, Continuation continuation);

    Object refreshAudience(Object flagId, Continuation continuation);

    Object getOrFetchChoice(Object flag, Object controlOptions, Object holder, Continuation continuation);

    Object fetchAndCache(Object source, Object key, Continuation continuation);
}
