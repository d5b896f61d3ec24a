/*
 * Reports the result of an event: onSuccess with its object, or onError with the reason.
 */
package sdk.lib.core.callback;

import sdk.lib.core.errors.EventError;

/** Hears how sending an event ended, on the main thread. */
public interface EventCallback<T> {
    void onSuccess(T object);

    void onError(EventError error);
}
